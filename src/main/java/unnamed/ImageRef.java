package unnamed;

/** Another name of a widget's view, {@link ViewCell}. */
public class ImageRef extends ViewRef {
    public ImageRef(BaseRemoteViews views, int viewId) {
        super(views, viewId);
    }
}
