package unnamed;

/** Another name of a widget's view, {@link ViewCell}. */
public class ImageButtonBinding extends ViewCell {
    public ImageButtonBinding(BaseRemoteViews views, int viewId) {
        super(views, viewId);
    }
}
