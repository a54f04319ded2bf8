package unnamed;

/** Another name of a widget's view, {@link ViewCell}. */
public class LayoutRemoteView extends RemoteView {
    public LayoutRemoteView(BaseRemoteViews views, int viewId) {
        super(views, viewId);
    }
}
