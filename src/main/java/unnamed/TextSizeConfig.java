package unnamed;

/** The text size in sp. */
public class TextSizeConfig {
    public static final String KEY = "text_size";

    public static int get(WidgetConfig config, int def) {
        return config.get(KEY, Integer.class, def);
    }
}
