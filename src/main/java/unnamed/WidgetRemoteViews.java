package unnamed;

/** Another name of a widget's RemoteViews, {@link BaseRemoteViews}. */
public class WidgetRemoteViews extends WidgetLayout {
    public WidgetRemoteViews(BaseWidget widget, int layoutId) {
        super(widget, layoutId);
    }

    public WidgetRemoteViews(BaseWidget widget, int layoutId, int position) {
        super(widget, layoutId, position);
    }
}
