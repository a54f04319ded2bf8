package unnamed;

/** Another name of a widget's view, {@link ViewCell}. */
public class ViewGroupBinding extends ViewCell {
    public ViewGroupBinding(BaseRemoteViews views, int viewId) {
        super(views, viewId);
    }
}
