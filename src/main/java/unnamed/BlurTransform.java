/*
 * Blurs a bitmap by running three passes of a horizontal box blur followed by a vertical box blur.
 * The horizontal pass reads from the pixel array into a scratch array, and the vertical pass
 * writes back, so the result ends in the original array. The output keeps the source's own size,
 * and width and height are not read.
 */
package unnamed;

import android.graphics.Bitmap;

/** Blurs the bitmap: three box blurs of a third of the radius each way, near a Gaussian blur. */
public class BlurTransform implements ImageLoader.Transform {
    private final int radius;

    public BlurTransform(int radius) {
        this.radius = radius;
    }

    @Override
    public Bitmap transform(Bitmap source, int width, int height) {
        // The radius is split over the three passes, with at least 1 per pass. For example, radius
        // 25 gives r = 8, a window of 17 pixels, and radius 2 gives r = 1.
        int w = source.getWidth(), h = source.getHeight(), r = Math.max(1, radius / 3);
        int[] pixels = new int[w * h], scratch = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < 3; i++) {
            // Passes h rows of w pixels, with neighbours 1 apart and rows w apart.
            box(pixels, scratch, h, w, 1, w, r);
            // Passes w columns of h pixels, with neighbours w apart and columns 1 apart.
            box(scratch, pixels, w, h, w, 1, r);
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    /** Averages each of the lines (start lineStep apart) over 2r+1 pixels, edges repeated. */
    private static void box(int[] in, int[] out, int lines, int len, int step, int lineStep, int r) {
        int div = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            int[] sum = new int[4];
            for (int i = -r; i <= r; i++) {
                // Seeds the window for position 0 with indexes clamped to the line, so the first
                // pixel counts r + 1 times.
                add(sum, in[base + Math.max(0, Math.min(len - 1, i)) * step], 1);
            }
            for (int i = 0; i < len; i++) {
                out[base + i * step] = sum[0] / div << 24 | sum[1] / div << 16 | sum[2] / div << 8 | sum[3] / div;
                // Slides the window by adding the pixel entering at i + r + 1 and removing the one
                // leaving at i - r, both clamped. With r = 1 and values 0, 30, 60 this gives 10,
                // 30, 50.
                add(sum, in[base + Math.min(len - 1, i + r + 1) * step], 1);
                add(sum, in[base + Math.max(0, i - r) * step], -1);
            }
        }
    }

    private static void add(int[] sum, int color, int sign) {
        // The unsigned shift keeps alpha at 0 to 255 even when the top bit is set.
        sum[0] += sign * (color >>> 24);
        sum[1] += sign * (color >> 16 & 0xFF);
        sum[2] += sign * (color >> 8 & 0xFF);
        sum[3] += sign * (color & 0xFF);
    }
}
