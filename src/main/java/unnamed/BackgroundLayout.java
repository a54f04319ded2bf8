package unnamed;

/** Another name of the background card, {@link BackgroundViews}. */
public class BackgroundLayout extends BackgroundViews {
    public BackgroundLayout(BaseWidget widget, RenderParams params, boolean nightAware, boolean rounded) {
        super(widget, params, nightAware, rounded);
    }
}
