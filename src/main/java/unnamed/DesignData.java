package unnamed;

import android.content.Context;

/** Another name of the design config, {@link WidgetConfig}. */
public class DesignData extends WidgetConfig {
    public DesignData(Context context, int appWidgetId) {
        super(context, appWidgetId);
    }
}
