package unnamed;

/** Another name of {@link FontSizeStyle}. */
public class TextSizeStyle extends FontSizeStyle {
    public static int get(WidgetConfig config, int def) {
        return getSize(config, def);
    }
}
