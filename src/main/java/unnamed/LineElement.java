package unnamed;

/** Another name of a widget's view, {@link ViewCell}. */
public class LineElement extends ViewElement {
    public LineElement(BaseRemoteViews views, int viewId) {
        super(views, viewId);
    }
}
