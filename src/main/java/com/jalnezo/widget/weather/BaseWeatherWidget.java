package com.jalnezo.widget.weather;

import android.content.Context;
import android.text.TextUtils;

import com.example.raccoon.dialogwidget.R;
import com.google.gson.Gson;
import com.jalnezo.comm.widget.global.app.bean.Weather;
import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;
import com.xxxlin.core.utils.ToastUtils;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import unnamed.BaseWidget;
import unnamed.DesignConfig;
import unnamed.RenderParams;
import unnamed.WidgetConfig;
import unnamed.WidgetViews;

/**
 * A widget that shows the weather of the city set in its design. The last weather fetched from the
 * weather service is kept in the widget's store and handed to every render.
 */
public class BaseWeatherWidget extends BaseWidget {
    public static final String CITY = "city";
    private static final String WEATHER = "weather";

    public BaseWeatherWidget(Context context, int appWidgetId) {
        super(context, appWidgetId);
    }

    @Override
    public WidgetViews createRemoteViews(RenderParams params) {
        Weather weather = new Gson().fromJson(store.getString(WEATHER, null), Weather.class);
        return createRemoteViews(params, weather, params.config.get("launch_0", String.class, null));
    }

    /** The widget's views with the stored weather (null before any was fetched) and the app set for its first area (launch_0). */
    public WidgetViews createRemoteViews(RenderParams params, Weather weather, String launchActivityName) {
        throw new UnsupportedOperationException(getClass().getName() + " renders nothing");
    }

    public boolean hasCity(DesignConfig config) {
        return !TextUtils.isEmpty(config.get(CITY, String.class, null));
    }

    /** Fetches the city's weather, keeps it and re-renders; a failure keeps the shown weather and, on a tap, says so. */
    public void refreshWeather(DesignConfig config, boolean fromTap) {
        String city = config.get(CITY, String.class, "");
        UsageStatsUtils.requestJson("weather?city=" + URLEncoder.encode(city, StandardCharsets.UTF_8), Weather.class, weather -> {
            store.putString(WEATHER, new Gson().toJson(weather));
            refresh();
        }, error -> {
            if (fromTap) {
                ToastUtils.show(R.string.weather_fetch_failed);
            }
        });
    }

    /** After the designer saved a city, fetches its weather. */
    @Override
    public void onConfigChanged(WidgetConfig config) {
        DesignConfig design = getDesignConfig();
        if (hasCity(design)) {
            refreshWeather(design, false);
        }
    }
}
