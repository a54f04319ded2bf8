package unnamed;

/** Another name of a widget's RemoteViews, {@link BaseRemoteViews}. */
public class LayoutViews extends WidgetRemoteViews {
    public LayoutViews(BaseWidget widget, int layoutId) {
        super(widget, layoutId);
    }
}
