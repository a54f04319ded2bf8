package unnamed;

import com.example.raccoon.dialogwidget.R;

/** The icon of a weather code (wea_img). Every service and style uses the same codes and icons; a style other than "def" is tinted by the caller. */
public class WeatherIcons {
    public static int getIconRes(String server, String style, String code) {
        switch (code == null ? "" : code) {
            case "qing": return R.drawable.weather_qing;
            case "yun": return R.drawable.weather_yun;
            case "yin": return R.drawable.weather_yin;
            case "yu": return R.drawable.weather_yu;
            case "lei": return R.drawable.weather_lei;
            case "xue": return R.drawable.weather_xue;
            case "wu": return R.drawable.weather_wu;
            case "shachen": return R.drawable.weather_shachen;
            case "bingbao": return R.drawable.weather_bingbao;
            default: return R.drawable.weather_unknown;
        }
    }
}
