package unnamed;

/** Whether the music app's icon shows. */
public class AppIconOption {
    public static final String KEY = "show_app_icon";

    public static boolean isAppIconShown(WidgetConfig config, boolean def) {
        return config.get(KEY, Boolean.class, def);
    }
}
