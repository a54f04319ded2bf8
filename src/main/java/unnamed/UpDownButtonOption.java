package unnamed;

/** Whether the up and down buttons show. */
public class UpDownButtonOption {
    public static final String KEY = "up_down_button";

    public static boolean get(WidgetConfig config, boolean def) {
        return config.get(KEY, Boolean.class, def);
    }
}
