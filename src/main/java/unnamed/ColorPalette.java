package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The colours of a bitmap: its pixels grouped into samples (5 bits a channel), and the most common
 * sample by saturation and lightness: vivid (saturated, middle), bright (saturated, light), soft
 * (greyish, middle), plain (greyish, light), elegant (dark).
 */
public class ColorPalette {
    private final List<Sample> samples;

    ColorPalette(List<Sample> samples) {
        this.samples = samples;
    }

    /** The samples, most common first. */
    public List<Sample> getSamples() {
        return samples;
    }

    public Sample getVividSample() {
        return pick(0.35f, 1, 0.3f, 0.7f);
    }

    public Sample getBrightSample() {
        return pick(0.35f, 1, 0.7f, 1);
    }

    public Sample getSoftSample() {
        return pick(0, 0.35f, 0.3f, 0.7f);
    }

    public Sample getPlainSample() {
        return pick(0, 0.35f, 0.7f, 1);
    }

    public Sample getElegantSample() {
        return pick(0, 1, 0, 0.3f);
    }

    private Sample pick(float minSat, float maxSat, float minLight, float maxLight) {
        for (Sample s : samples) {
            if (s.saturation >= minSat && s.saturation <= maxSat && s.lightness >= minLight && s.lightness <= maxLight) {
                return s;
            }
        }
        return null;
    }

    /** A colour of the bitmap, how many sampled pixels have it, and text colours readable on it. */
    public static class Sample {
        public final int rgb, population;
        public final float saturation, lightness;
        public int titleTextColor, bodyTextColor;

        Sample(int rgb, int population) {
            this.rgb = rgb;
            this.population = population;
            float max = Math.max(Color.red(rgb), Math.max(Color.green(rgb), Color.blue(rgb))) / 255f;
            float min = Math.min(Color.red(rgb), Math.min(Color.green(rgb), Color.blue(rgb))) / 255f;
            lightness = (max + min) / 2;
            saturation = max == min ? 0 : (max - min) / (1 - Math.abs(2 * lightness - 1));
        }

        /** White text on a colour darker than where white and black contrast equally, else black; body text at 87%. */
        public void ensureTextColors() {
            boolean dark = Color.luminance(rgb | 0xFF000000) < 0.179f;
            titleTextColor = dark ? Color.WHITE : Color.BLACK;
            bodyTextColor = titleTextColor & 0xDEFFFFFF;
        }
    }

    public static class Builder {
        private final Bitmap bitmap;

        public Builder(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        /** Groups about 110x110 evenly spread, mostly opaque pixels of the bitmap. */
        public ColorPalette generate() {
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            int step = Math.max(1, (int) Math.sqrt(w * h / 12000.0));
            int[] pixels = new int[w * h];
            bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
            Map<Integer, int[]> groups = new HashMap<>();
            for (int y = 0; y < h; y += step) {
                for (int x = 0; x < w; x += step) {
                    int c = pixels[y * w + x];
                    if (Color.alpha(c) < 128) {
                        continue;
                    }
                    int[] g = groups.computeIfAbsent((c >> 9 & 0x7C00) | (c >> 6 & 0x3E0) | (c >> 3 & 0x1F), k -> new int[4]);
                    g[0]++;
                    g[1] += Color.red(c);
                    g[2] += Color.green(c);
                    g[3] += Color.blue(c);
                }
            }
            List<Sample> samples = new ArrayList<>();
            for (int[] g : groups.values()) {
                samples.add(new Sample(Color.rgb(g[1] / g[0], g[2] / g[0], g[3] / g[0]), g[0]));
            }
            samples.sort((a, b) -> b.population - a.population);
            return new ColorPalette(samples);
        }
    }
}
