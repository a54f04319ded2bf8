package unnamed;

/** Another name of a widget's view, {@link ViewCell}. */
public class RemoteTextView extends RemoteView {
    public RemoteTextView(BaseRemoteViews views, int viewId) {
        super(views, viewId);
    }
}
