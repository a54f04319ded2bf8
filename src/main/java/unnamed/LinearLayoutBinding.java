package unnamed;

/** Another name of a widget's view, {@link ViewCell}. */
public class LinearLayoutBinding extends ViewGroupBinding {
    public LinearLayoutBinding(BaseRemoteViews views, int viewId) {
        super(views, viewId);
    }
}
