package unnamed;

/** Another name of a widget's view, {@link ViewCell}. */
public class IconCell extends ViewCell {
    public IconCell(BaseRemoteViews views, int viewId) {
        super(views, viewId);
    }
}
