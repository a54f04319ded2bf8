package unnamed;

import android.view.Gravity;

/** The position of the sentence: Gravity.LEFT, CENTER or RIGHT. */
public class ContentGravityFeature {
    public static final String KEY = "content_gravity";

    public static int getGravity(WidgetConfig config) {
        return config.get(KEY, Integer.class, Gravity.CENTER);
    }
}
