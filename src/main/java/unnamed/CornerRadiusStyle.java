package unnamed;

/** The corner radius of the card in dp. */
public class CornerRadiusStyle {
    public static final String KEY = "corner_radius";

    public static int get(WidgetConfig config, int def) {
        return config.get(KEY, Integer.class, def);
    }
}
