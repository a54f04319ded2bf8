package unnamed;

/** Another name of a widget's view, {@link ViewCell}. */
public class ContainerCell extends ViewCell {
    public ContainerCell(BaseRemoteViews views, int viewId) {
        super(views, viewId);
    }
}
