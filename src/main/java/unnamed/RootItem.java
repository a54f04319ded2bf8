package unnamed;

/** Another name of a widget's view, {@link ViewCell}: the root of its layout. */
public class RootItem extends ViewItem {
    public RootItem(BaseRemoteViews views, int viewId) {
        super(views, viewId);
    }
}
