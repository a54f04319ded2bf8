package unnamed;

/** Another name of a widget's view, {@link ViewCell}. */
public class ImageViewBinding extends ViewCell {
    public ImageViewBinding(BaseRemoteViews views, int viewId) {
        super(views, viewId);
    }
}
