/*
 * Stores the chosen layout style as an int in the widget config.
 */
package unnamed;

/** The layout style. */
public class LayoutStyleConfig {
    public static final String KEY = "layout_style";

    public static void put(WidgetConfig config, int style) {
        config.put(KEY, style);
    }
}
