package unnamed;

import android.content.Context;

/** Another name of the widget base, {@link BaseWidget}. */
public class DesignWidget extends BaseWidget {
    public DesignWidget(Context context, int appWidgetId) {
        super(context, appWidgetId);
    }
}
