/*
 * Reads the weather service name from the design config, "dw" when it is unset or not a string.
 */
package unnamed;

/** The weather service. */
public class WeatherServerConfig {
    public static final String KEY = "weather_server";

    public static String get(WidgetConfig config) {
        return config.get(KEY, String.class, "dw");
    }
}
