package unnamed;

/** The card's padding in pixels. */
public class CardPaddingOption {
    public static final String KEY = "card_padding";

    public static int get(WidgetConfig config, int def) {
        return config.get(KEY, Integer.class, def);
    }
}
