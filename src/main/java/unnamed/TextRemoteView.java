package unnamed;

/** Another name of a widget's view, {@link ViewCell}. */
public class TextRemoteView extends RemoteView {
    public TextRemoteView(BaseRemoteViews views, int viewId) {
        super(views, viewId);
    }
}
