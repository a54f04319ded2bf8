package unnamed;

/** Another name of a widget's view, {@link ViewCell}. */
public class ViewElement extends ViewCell {
    public ViewElement(BaseRemoteViews views, int viewId) {
        super(views, viewId);
    }
}
