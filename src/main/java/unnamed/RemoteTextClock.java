package unnamed;

/** Another name of a widget's view, {@link ViewCell}. */
public class RemoteTextClock extends RemoteView {
    public RemoteTextClock(BaseRemoteViews views, int viewId) {
        super(views, viewId);
    }
}
