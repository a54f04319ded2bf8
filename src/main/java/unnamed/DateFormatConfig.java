/*
 * Reads the date clock's pattern under date_format, with DEFAULT as the fallback shared with the
 * designers.
 */
package unnamed;

/** The date clock's format (android.text.format.DateFormat patterns). */
public class DateFormatConfig {
    public static final String KEY = "date_format";

    public static final String DEFAULT = "MM月dd日 EEEE";

    public static String get(WidgetConfig config) {
        return config.get(KEY, String.class, DEFAULT);
    }
}
