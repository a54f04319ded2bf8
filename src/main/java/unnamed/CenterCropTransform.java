/*
 * Fills a target of the given size with the source, scaled evenly until it covers both sides and
 * centred. The overflow on the longer side is cut off.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

/** Scales the bitmap to cover the target size and cuts off what lies outside, centred. */
public class CenterCropTransform implements ImageLoader.Transform {
    @Override
    public Bitmap transform(Bitmap source, int width, int height) {
        // The larger ratio makes both sides cover the target. For example, a 200x100 source into
        // 100x100 gives max(0.5, 1) = 1.
        float scale = Math.max(width / (float) source.getWidth(), height / (float) source.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        // Translates after scaling, in target pixels. For 200x100 into 100x100 this is x = -50,
        // which keeps the middle 100 columns.
        matrix.postTranslate((width - source.getWidth() * scale) / 2f, (height - source.getHeight() * scale) / 2f);
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(out).drawBitmap(source, matrix, new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG));
        return out;
    }
}
