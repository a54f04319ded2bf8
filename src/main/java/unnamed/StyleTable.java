package unnamed;

import android.content.Context;

/** Another name of the design config, {@link WidgetConfig}. */
public class StyleTable extends DesignData {
    public StyleTable(Context context, int appWidgetId) {
        super(context, appWidgetId);
    }
}
