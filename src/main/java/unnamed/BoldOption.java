package unnamed;

/** Whether the text is bold. */
public class BoldOption {
    public static final String KEY = "bold";

    public static boolean get(WidgetConfig config, boolean def) {
        return config.get(KEY, Boolean.class, def);
    }
}
