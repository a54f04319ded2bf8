package unnamed;

/** Another name of a widget's RemoteViews, {@link BaseRemoteViews}. */
public class WidgetViews extends BaseRemoteViews {
    public WidgetViews(BaseWidget widget, int layoutId) {
        super(widget, layoutId);
    }

    public WidgetViews(BaseWidget widget, int layoutId, int position) {
        super(widget, layoutId, position);
    }
}
