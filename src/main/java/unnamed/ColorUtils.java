package unnamed;

import android.graphics.Color;

/** Colour helpers. */
public class ColorUtils {
    /** The opaque grey of that level (0-255). */
    public static int greyToColor(int grey) {
        return Color.rgb(grey, grey, grey);
    }
}
