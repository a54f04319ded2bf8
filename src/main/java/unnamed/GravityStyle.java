package unnamed;

/** The gravity of the card's content. */
public class GravityStyle {
    public static final String KEY = "gravity";

    public static int getGravity(WidgetConfig config, int def) {
        return config.get(KEY, Integer.class, def);
    }
}
