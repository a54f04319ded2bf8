package unnamed;

/** Night look: shows the veil over the background. */
public class NightModeStyle {
    public static final String KEY = "night_mode";

    public static boolean get(WidgetConfig config, boolean def) {
        return config.get(KEY, Boolean.class, def);
    }
}
