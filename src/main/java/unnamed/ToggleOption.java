package unnamed;

/** Shows the lunar day under each day of the grid. */
public class ToggleOption {
    public static final String KEY = "boolean_1";

    public static boolean get(WidgetConfig config, boolean def) {
        return config.get(KEY, Boolean.class, def);
    }
}
