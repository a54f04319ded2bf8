package unnamed;

/** The text colour; by default the day or night text colour of the render. */
public class TextColorOption {
    public static final String KEY = "text_color";

    public static int get(RenderParams params) {
        return params.config.get(KEY, Integer.class, params.textColor);
    }

    public static int getTextColor(WidgetConfig config, int def) {
        return config.get(KEY, Integer.class, def);
    }
}
