package unnamed;

/** Another name of a widget's view, {@link ViewCell}. */
public class TextRef extends ViewRef {
    public TextRef(BaseRemoteViews views, int viewId) {
        super(views, viewId);
    }
}
