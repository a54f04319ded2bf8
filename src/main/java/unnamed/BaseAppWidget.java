package unnamed;

import android.content.Context;

/** Another name of the widget base, {@link BaseWidget}. */
public class BaseAppWidget extends BaseWidget {
    public BaseAppWidget(Context context, int appWidgetId) {
        super(context, appWidgetId);
    }
}
