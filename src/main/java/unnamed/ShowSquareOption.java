package unnamed;

/** Whether the square view shows. */
public class ShowSquareOption {
    public static final String KEY = "show_square";

    public static boolean get(WidgetConfig config, boolean def) {
        return config.get(KEY, Boolean.class, def);
    }
}
