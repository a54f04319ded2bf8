package unnamed;

/** Shows the square veil over the background. */
public class SquareStyle {
    public static final String KEY = "square";

    public static boolean isSquare(WidgetConfig config, boolean def) {
        return config.get(KEY, Boolean.class, def);
    }
}
