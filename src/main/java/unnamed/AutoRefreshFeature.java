package unnamed;

/** Fetch a new sentence on load and on each periodic update; the background then opens the designer. */
public class AutoRefreshFeature {
    public static final String KEY = "auto_refresh";

    public static boolean isEnabled(WidgetConfig config) {
        return config.get(KEY, Boolean.class, false);
    }
}
