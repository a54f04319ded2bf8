package unnamed;

/** Whether the card keeps its shape (and ratio) rather than filling the widget. */
public class ShapeOption {
    public static final String KEY = "show_shape";

    public static boolean isShapeShown(WidgetConfig config, boolean def) {
        return config.get(KEY, Boolean.class, def);
    }
}
