package unnamed;

/** Another name of a widget's view, {@link ViewCell}. */
public class ListElement extends ViewElement {
    public ListElement(BaseRemoteViews views, int viewId) {
        super(views, viewId);
    }
}
