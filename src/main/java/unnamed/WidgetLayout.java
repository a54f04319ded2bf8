package unnamed;

/** Another name of a widget's RemoteViews, {@link BaseRemoteViews}. */
public class WidgetLayout extends WidgetContent {
    public WidgetLayout(BaseWidget widget, int layoutId) {
        super(widget, layoutId);
    }

    public WidgetLayout(BaseWidget widget, int layoutId, int position) {
        super(widget, layoutId, position);
    }
}
