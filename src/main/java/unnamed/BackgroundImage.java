package unnamed;

/** Another name of the background card, {@link BackgroundViews}. */
public class BackgroundImage extends BackgroundViews {
    public BackgroundImage(BaseWidget widget, RenderParams params, boolean nightAware, boolean rounded) {
        super(widget, params, nightAware, rounded);
    }
}
