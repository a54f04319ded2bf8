package unnamed;

/** Whether the blurred album-art background is turned off. */
public class BlurOption {
    public static final String KEY = "disable_blur";

    public static boolean isBlurDisabled(WidgetConfig config, boolean def) {
        return config.get(KEY, Boolean.class, def);
    }
}
