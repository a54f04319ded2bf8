package unnamed;

/** Light text for a dark background. */
public class DarkModeFeature {
    public static final String KEY = "dark_mode";

    public static boolean isEnabled(WidgetConfig config, boolean def) {
        return config.get(KEY, Boolean.class, def);
    }
}
