package unnamed;

/** The clock's text size in sp. */
public class ClockSizeConfig {
    public static final String KEY = "clock_size";

    public static int get(WidgetConfig config, int def) {
        return config.get(KEY, Integer.class, def);
    }
}
