/*
 * Reads the background alpha (255 opaque) stored under bg_alpha in a widget config.
 */
package unnamed;

/** The background alpha, 255 opaque. */
public class BgAlphaOption {
    public static final String KEY = "bg_alpha";

    public static int get(WidgetConfig config, int def) {
        return config.get(KEY, Integer.class, def);
    }
}
