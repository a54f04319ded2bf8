package unnamed;

/** The card's preview style. */
public class CardPreviewOption {
    public static final String KEY = "card_preview";

    public static int get(WidgetConfig config, int def) {
        return config.get(KEY, Integer.class, def);
    }
}
