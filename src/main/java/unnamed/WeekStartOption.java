package unnamed;

/** On: weeks start on Monday; off: on Sunday. */
public class WeekStartOption {
    public static final String KEY = "week_start";

    public static boolean get(WidgetConfig config, boolean def) {
        return config.get(KEY, Boolean.class, def);
    }
}
