package unnamed;

/** Another name of a widget's view, {@link ViewCell}. */
public class RemoteImageView extends RemoteView {
    public RemoteImageView(BaseRemoteViews views, int viewId) {
        super(views, viewId);
    }
}
