package unnamed;

/** Another name of {@link FontColorStyle}. */
public class TextColorStyle extends FontColorStyle {
    public static int get(RenderParams params) {
        return getColor(params);
    }
}
