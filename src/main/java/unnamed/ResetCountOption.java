package unnamed;

/** The value that a reset sets the count to. */
public class ResetCountOption {
    public static final String KEY = "reset_count";

    public static int get(WidgetConfig config) {
        return config.get(KEY, Integer.class, 0);
    }
}
