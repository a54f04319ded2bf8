package unnamed;

/** The position of the sentence: left 3, centre 17, right 5. */
public class ContentGravityFeature {
    public static final String KEY = "content_gravity";

    public static int getGravity(WidgetConfig config) {
        return config.get(KEY, Integer.class, 17);
    }
}
