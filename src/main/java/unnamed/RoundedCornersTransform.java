/*
 * Produces a copy of a bitmap with rounded corners, used as an image-loader transform: the source
 * is painted through a shader into a rounded rectangle on a new bitmap of the source's own size.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

/** Rounds the bitmap's corners by the radius in pixels; the corners turn transparent. */
public class RoundedCornersTransform implements ImageLoader.Transform {
    private final int radius;

    public RoundedCornersTransform(int radius) {
        this.radius = radius;
    }

    @Override
    public Bitmap transform(Bitmap source, int width, int height) {
        // ARGB_8888 has an alpha channel, so the pixels outside the rounded rectangle stay
        // transparent.
        Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(out).drawRoundRect(0, 0, source.getWidth(), source.getHeight(), radius, radius, paint);
        return out;
    }
}
