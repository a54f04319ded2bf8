package unnamed;

/** Another name of a widget's view, {@link ViewCell}. */
public class LayoutElement extends ViewElement {
    public LayoutElement(BaseRemoteViews views, int viewId) {
        super(views, viewId);
    }
}
