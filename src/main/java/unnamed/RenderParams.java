package unnamed;

import android.content.Context;
import android.graphics.Point;

/** What a widget is rendered with: its context, size in pixels and design config. */
public class RenderParams {
    public Context context;
    public Point size;
    public DesignConfig config, style, data;
    public boolean nightMode, customized;
    public int theme, textColor, bgColor;
}
