package unnamed;

/** Another name of a widget's view, {@link ViewCell}. */
public class ViewItem extends ViewCell {
    public ViewItem(BaseRemoteViews views, int viewId) {
        super(views, viewId);
    }
}
