package unnamed;

/** Another name of {@link ItemPaddingStyle}. */
public class ItemSpacingStyle extends ItemPaddingStyle {
    public static int get(WidgetConfig config, int def) {
        return getPadding(config, def);
    }
}
