package unnamed;

import android.content.Context;

/** Another name of the design config, {@link WidgetConfig}. */
public class DesignConfig extends StyleConfig {
    public DesignConfig(Context context, int appWidgetId) {
        super(context, appWidgetId);
    }
}
