package unnamed;

/** The text size of the hot lists in sp. */
public class FontSizeStyle {
    public static final String KEY = "text_size";

    public static int getSize(WidgetConfig config, int def) {
        return config.get(KEY, Integer.class, def);
    }
}
