package unnamed;

/** Another name of a widget's view, {@link ViewCell}. */
public class ContainerElement extends ViewElement {
    public ContainerElement(BaseRemoteViews views, int viewId) {
        super(views, viewId);
    }
}
