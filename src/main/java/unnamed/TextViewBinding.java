package unnamed;

/** Another name of a widget's view, {@link ViewCell}. */
public class TextViewBinding extends ViewCell {
    public TextViewBinding(BaseRemoteViews views, int viewId) {
        super(views, viewId);
    }
}
