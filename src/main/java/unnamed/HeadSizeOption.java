package unnamed;

/** The head image size in dp. */
public class HeadSizeOption {
    public static final String KEY = "head_size";

    public static int get(WidgetConfig config, int def) {
        return config.get(KEY, Integer.class, def);
    }
}
