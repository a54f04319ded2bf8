package unnamed;

/** Default style values. */
public class StyleDefaults {
    /** The card's corner radius in dp, as widget_bg_shape rounds it. */
    public static final int defaultCornerRadius = 16;

    public static int defaultTextColor() {
        return 0xFF222222;
    }
}
