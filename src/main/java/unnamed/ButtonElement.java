package unnamed;

/** Another name of a widget's view, {@link ViewCell}. */
public class ButtonElement extends ViewElement {
    public ButtonElement(BaseRemoteViews views, int viewId) {
        super(views, viewId);
    }
}
