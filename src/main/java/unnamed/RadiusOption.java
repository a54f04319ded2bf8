package unnamed;

/** The corner radius of the marker on today, in dp. */
public class RadiusOption {
    public static final String KEY = "radius";

    public static int get(WidgetConfig config, int def) {
        return config.get(KEY, Integer.class, def);
    }
}
