package unnamed;

/** Another name of a widget's view, {@link ViewCell}. */
public class TextElement extends ViewElement {
    public TextElement(BaseRemoteViews views, int viewId) {
        super(views, viewId);
    }
}
