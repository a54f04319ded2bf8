/*
 * Reads the custom text stored under text_content, with the caller's default.
 */
package unnamed;

/** The custom text. */
public class CustomTextConfig {
    public static final String KEY = "text_content";

    public static String get(WidgetConfig config, String def) {
        return config.get(KEY, String.class, def);
    }
}
