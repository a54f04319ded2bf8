package unnamed;

import android.content.Context;

/** Another name of the design config, {@link WidgetConfig}. */
public class WidgetStyle extends StyleTable {
    public WidgetStyle(Context context, int appWidgetId) {
        super(context, appWidgetId);
    }
}
