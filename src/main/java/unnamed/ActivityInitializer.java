package unnamed;

import android.app.Activity;
import android.view.View;

/** Sets up an activity's window: light status bar icons or not. */
public class ActivityInitializer {
    public static final Holder HOLDER = new Holder();

    public static final class Holder {
        public final ActivityInitializer instance = new ActivityInitializer();
    }

    public void init(Activity activity, boolean lightStatusBar) {
        activity.getWindow().getDecorView().setSystemUiVisibility(lightStatusBar ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0);
    }
}
