package unnamed;

/** Another name of a widget's RemoteViews, {@link BaseRemoteViews}. */
public class LayoutWidgetViews extends WidgetRemoteViews {
    public LayoutWidgetViews(BaseWidget widget, int layoutId) {
        super(widget, layoutId);
    }
}
