package unnamed;

/** The chip's padding in pixels. */
public class ChipPaddingOption {
    public static final String KEY = "chip_padding";

    public static int get(WidgetConfig config, int def) {
        return config.get(KEY, Integer.class, def);
    }
}
