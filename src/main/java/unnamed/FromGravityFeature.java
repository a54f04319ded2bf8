package unnamed;

/** The position of the source: left 3, centre 17, right 5. */
public class FromGravityFeature {
    public static final String KEY = "from_gravity";

    public static int getGravity(WidgetConfig config) {
        return config.get(KEY, Integer.class, 5);
    }
}
