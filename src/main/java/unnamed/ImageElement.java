package unnamed;

/** Another name of a widget's view, {@link ViewCell}. */
public class ImageElement extends ViewElement {
    public ImageElement(BaseRemoteViews views, int viewId) {
        super(views, viewId);
    }
}
