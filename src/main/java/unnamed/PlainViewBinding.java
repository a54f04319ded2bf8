package unnamed;

/** Another name of a widget's view, {@link ViewCell}. */
public class PlainViewBinding extends ViewCell {
    public PlainViewBinding(BaseRemoteViews views, int viewId) {
        super(views, viewId);
    }
}
