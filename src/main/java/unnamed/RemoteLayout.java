package unnamed;

/** Another name of a widget's RemoteViews, {@link BaseRemoteViews}. */
public class RemoteLayout extends WidgetRemoteViews {
    public RemoteLayout(BaseWidget widget, int layoutId) {
        super(widget, layoutId);
    }
}
