/*
 * Reads the content gravity from the widget config, or the caller's default when none is stored.
 * getGravity is the same read under a second name.
 */
package unnamed;

/** The gravity of the content. */
public class GravityOption {
    public static final String KEY = "gravity";

    public static int get(WidgetConfig config, int def) {
        return config.get(KEY, Integer.class, def);
    }

    public static int getGravity(WidgetConfig config, int def) {
        return get(config, def);
    }
}
