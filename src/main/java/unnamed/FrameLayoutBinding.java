package unnamed;

/** Another name of a widget's view, {@link ViewCell}. */
public class FrameLayoutBinding extends ViewGroupBinding {
    public FrameLayoutBinding(BaseRemoteViews views, int viewId) {
        super(views, viewId);
    }
}
