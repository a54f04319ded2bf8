package unnamed;

/** The text size of the large day number, in sp. */
public class NumberSizeOption {
    public static final String KEY = "number_size";

    public static int get(WidgetConfig config, int def) {
        return config.get(KEY, Integer.class, def);
    }
}
