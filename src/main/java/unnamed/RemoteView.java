package unnamed;

/** Another name of a widget's view, {@link ViewCell}; the base of the RemoteView names. */
public class RemoteView extends ViewCell {
    public RemoteView(BaseRemoteViews views, int viewId) {
        super(views, viewId);
    }
}
