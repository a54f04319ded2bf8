package unnamed;

/** The weather icons' style: "def" keeps their colours, any other is tinted with the font colour. */
public class WeatherIconStyleConfig {
    public static final String KEY = "weather_icon_style";

    public static String get(WidgetConfig config) {
        return config.get(KEY, String.class, "def");
    }
}
