package unnamed;

/** The top and bottom padding of a list row in dp. */
public class ItemPaddingStyle {
    public static final String KEY = "item_padding";

    public static int getPadding(WidgetConfig config, int def) {
        return config.get(KEY, Integer.class, def);
    }
}
