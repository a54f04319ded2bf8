package unnamed;

/** Whether the custom text shows in the marquee view instead of the plain one. */
public class MarqueeConfig {
    public static final String KEY = "marquee";

    public static boolean get(WidgetConfig config, boolean def) {
        return config.get(KEY, Boolean.class, def);
    }
}
