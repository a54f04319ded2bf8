package unnamed;

/** The highlight colour (its alpha byte is ignored), given the alpha 0-255 it is used with. */
public class HighlightColorOption {
    public static final String KEY = "highlight_color";

    public static int get(WidgetConfig config, int def, int alpha) {
        return (config.get(KEY, Integer.class, def) & 0xFFFFFF) | (alpha << 24);
    }
}
