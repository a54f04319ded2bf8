package unnamed;

/** Another name of the background card, {@link BackgroundViews}. */
public class BgRemoteViews extends BackgroundViews {
    public BgRemoteViews(BaseWidget widget, RenderParams params, boolean nightAware, boolean rounded) {
        super(widget, params, nightAware, rounded);
    }
}
