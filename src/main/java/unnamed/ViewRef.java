package unnamed;

/** Another name of a widget's view, {@link ViewCell}. */
public class ViewRef extends ViewCell {
    public ViewRef(BaseRemoteViews views, int viewId) {
        super(views, viewId);
    }
}
