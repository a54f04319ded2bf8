package unnamed;

/** Another name of a widget's view, {@link ViewCell}. */
public class DateTextRef extends TextRef {
    public DateTextRef(BaseRemoteViews views, int viewId) {
        super(views, viewId);
    }
}
