package unnamed;

/** Another name of a widget's view, {@link ViewCell}. */
public class RemoteView extends ViewCell {
    public RemoteView(BaseRemoteViews views, int viewId) {
        super(views, viewId);
    }
}
