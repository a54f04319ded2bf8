/*
 * Reads the card's background colour from the config under "bg_color", falling back to def.
 */
package unnamed;

/** The card's background colour. */
public class BackgroundColorConfig {
    public static final String KEY = "bg_color";

    public static int get(WidgetConfig config, int def) {
        return config.get(KEY, Integer.class, def);
    }
}
