package unnamed;

/** The text colour; by default the day or night text colour of the render. */
public class FontColorStyle {
    public static final String KEY = "font_color";

    public static int getColor(RenderParams params) {
        return params.config.get(KEY, Integer.class, params.textColor);
    }
}
