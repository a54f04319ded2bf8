package unnamed;

/** Another name of a widget's view, {@link ViewCell}. */
public class ImageRemoteView extends RemoteView {
    public ImageRemoteView(BaseRemoteViews views, int viewId) {
        super(views, viewId);
    }
}
