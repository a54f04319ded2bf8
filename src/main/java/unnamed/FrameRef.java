package unnamed;

/** Another name of a widget's view, {@link ViewCell}. */
public class FrameRef extends ViewRef {
    public FrameRef(BaseRemoteViews views, int viewId) {
        super(views, viewId);
    }
}
