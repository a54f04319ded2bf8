package unnamed;

/** Another name of a widget's RemoteViews, {@link BaseRemoteViews}. */
public class WidgetContent extends WidgetViews {
    public WidgetContent(BaseWidget widget, int layoutId) {
        super(widget, layoutId);
    }

    public WidgetContent(BaseWidget widget, int layoutId, int position) {
        super(widget, layoutId, position);
    }
}
