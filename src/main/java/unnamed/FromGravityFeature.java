package unnamed;

import android.view.Gravity;

/** The position of the source: Gravity.LEFT, CENTER or RIGHT. */
public class FromGravityFeature {
    public static final String KEY = "from_gravity";

    public static int getGravity(WidgetConfig config) {
        return config.get(KEY, Integer.class, Gravity.RIGHT);
    }
}
