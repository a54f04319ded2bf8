package unnamed;

/** Another name of a widget's RemoteViews, {@link BaseRemoteViews}. */
public class RemoteLayout extends WidgetRemoteViews {
    public RemoteLayout(BaseWidget widget, int layoutId) {
        super(widget, layoutId);
    }

    /** The format of the TextClock viewId. */
    public void setClockFormat(int viewId, String format) {
        new ViewCell(this, viewId).setFormat(format);
    }
}
