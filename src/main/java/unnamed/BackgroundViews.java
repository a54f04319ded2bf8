package unnamed;

import com.example.raccoon.dialogwidget.R;

/**
 * The background card of a widget: an image view that {@link ViewCell#applyParams} paints in the
 * configured background colour and alpha. background, painter and image name the same image.
 */
public class BackgroundViews extends WidgetRemoteViews {
    public final ViewCell background, painter, image;

    public BackgroundViews(BaseWidget widget, RenderParams params, boolean nightAware, boolean rounded) {
        super(widget, R.layout.widget_background);
        background = painter = image = new ViewCell(this, R.id.bg_img);
    }

    public final ViewCell backgroundStyle = new ViewCell(this, R.id.bg_img);

    public void applyBackground(ViewCell style, RenderParams params) {
        style.applyParams(params);
    }
}
