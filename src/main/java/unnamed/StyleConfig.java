package unnamed;

import android.content.Context;

/** Another name of the design config, {@link WidgetConfig}. */
public class StyleConfig extends WidgetStyle {
    public StyleConfig(Context context, int appWidgetId) {
        super(context, appWidgetId);
    }
}
