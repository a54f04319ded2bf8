package unnamed;

/** Another name of a widget's view, {@link ViewCell}. */
public class RemoteRootLayout extends RemoteView {
    public RemoteRootLayout(BaseRemoteViews views, int viewId) {
        super(views, viewId);
    }
}
