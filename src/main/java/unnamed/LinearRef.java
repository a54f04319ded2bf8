package unnamed;

/** Another name of a widget's view, {@link ViewCell}. */
public class LinearRef extends ViewRef {
    public LinearRef(BaseRemoteViews views, int viewId) {
        super(views, viewId);
    }
}
