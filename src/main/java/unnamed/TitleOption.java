/*
 * Reads the title string from the design config, falling back to def when it is missing or not a
 * string.
 */
package unnamed;

/** The title text. */
public class TitleOption {
    public static final String KEY = "title";

    public static String get(WidgetConfig config, String def) {
        return config.get(KEY, String.class, def);
    }
}
