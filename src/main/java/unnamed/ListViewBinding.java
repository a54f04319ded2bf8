package unnamed;

/** Another name of a widget's view, {@link ViewCell}. */
public class ListViewBinding extends ViewCell {
    public ListViewBinding(BaseRemoteViews views, int viewId) {
        super(views, viewId);
    }
}
