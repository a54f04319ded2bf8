package unnamed;

/** Another name of a widget's view, {@link ViewCell}. */
public class LayoutCell extends ViewCell {
    public LayoutCell(BaseRemoteViews views, int viewId) {
        super(views, viewId);
    }
}
