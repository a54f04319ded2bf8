package unnamed;

/** Another name of a widget's view, {@link ViewCell}. */
public class RemoteContainer extends RemoteView {
    public RemoteContainer(BaseRemoteViews views, int viewId) {
        super(views, viewId);
    }
}
