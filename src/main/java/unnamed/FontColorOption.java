package unnamed;

/** The text colour; by default the day or night text colour of the render. */
public class FontColorOption {
    public static final String KEY = "font_color";

    public static int get(RenderParams params) {
        return params.config.get(KEY, Integer.class, params.textColor);
    }
}
