package unnamed;

/** Another name of a widget's view, {@link ViewCell}. */
public class ImageCell extends ViewCell {
    public ImageCell(BaseRemoteViews views, int viewId) {
        super(views, viewId);
    }
}
