package unnamed;

/** The corner radius of the card in dp. */
public class CornerRadiusOption {
    public static final String KEY = "corner_radius";

    public static int getCornerRadius(WidgetConfig config, int def) {
        return config.get(KEY, Integer.class, def);
    }
}
