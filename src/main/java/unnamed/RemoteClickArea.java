package unnamed;

/** Another name of a widget's view, {@link ViewCell}. */
public class RemoteClickArea extends RemoteView {
    public RemoteClickArea(BaseRemoteViews views, int viewId) {
        super(views, viewId);
    }
}
