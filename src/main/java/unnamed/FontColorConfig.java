package unnamed;

/** The font colour, made opaque; by default the day or night text colour of the render. */
public class FontColorConfig {
    public static final String KEY = "font_color";

    public static int get(RenderParams params) {
        return params.config.get(KEY, Integer.class, params.textColor) | 0xFF000000;
    }
}
