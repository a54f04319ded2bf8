package unnamed;

/** Another name of a widget's view, {@link ViewCell}. */
public class TextViewCell extends ViewCell {
    public TextViewCell(BaseRemoteViews views, int viewId) {
        super(views, viewId);
    }
}
