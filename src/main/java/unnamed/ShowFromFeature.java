package unnamed;

/** Show the source under the sentence. */
public class ShowFromFeature {
    public static final String KEY = "show_from";

    public static boolean isEnabled(WidgetConfig config) {
        return config.get(KEY, Boolean.class, true);
    }
}
