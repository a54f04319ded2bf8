/*
 * Reads the background colour stored under bg_color in a widget config as an int.
 */
package unnamed;

/** The background colour. */
public class BgColorOption {
    public static final String KEY = "bg_color";

    public static int get(WidgetConfig config, int def) {
        return config.get(KEY, Integer.class, def);
    }
}
