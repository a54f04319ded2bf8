package unnamed;

/** The text size of the day grid, in sp. */
public class FontSizeOption {
    public static final String KEY = "font_size";

    public static int get(WidgetConfig config, int def) {
        return config.get(KEY, Integer.class, def);
    }
}
