/*
 * Builds a home-screen widget that shows a text clock, a weather line with an icon and a line of
 * user text, all in one font colour over a configurable background. createPreview writes sample
 * values into the design config and hands drawing to the inherited default preview.
 * createRemoteViews reads the DesignConfig, fills a remote layout and decides for each tap area
 * whether a tap opens a designer or unset-action intent directly or comes back to onClick as a
 * fill-in intent. onClick reads the launch_0 and launch_1 keys again, so both methods must use the
 * same keys.
 */
package com.jalnezo.widget.weather;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.app.bean.Weather;
import com.xxxlin.core.utils.ToastUtils;

import java.util.HashMap;

import unnamed.AppLauncher;
import unnamed.BackgroundLayout;
import unnamed.ClockSizeConfig;
import unnamed.ClockWeatherDesigner1;
import unnamed.CustomTextConfig;
import unnamed.DateFormatConfig;
import unnamed.DesignConfig;
import unnamed.FontColorConfig;
import unnamed.LayoutStyleConfig;
import unnamed.MarqueeConfig;
import unnamed.RemoteClickArea;
import unnamed.RemoteContainer;
import unnamed.RemoteImageView;
import unnamed.RemoteLayout;
import unnamed.RemoteRootLayout;
import unnamed.RemoteTextClock;
import unnamed.RemoteTextView;
import unnamed.RemoteView;
import unnamed.RemoteViewHelper;
import unnamed.RenderParams;
import unnamed.TextSizeConfig;
import unnamed.WeatherIconStyleConfig;
import unnamed.WeatherIcons;
import unnamed.WeatherServerConfig;
import unnamed.WidgetDesigner;
import unnamed.WidgetInfo;
import unnamed.WidgetViews;

@WidgetInfo(widgetName = "桌面时间#1",
        previewHeight = 2,
        previewWidth = 4,
        needHeight = 2,
        needWidth = 2,
        previewViewApi = 24,
        tags = {"天气", "时钟"},
        widgetDescription = "",
        searchId = 1015,
        widgetId = 15
)
@WidgetDesigner(ClockWeatherDesigner1.class)
public class ClockWeatherWidget1 extends BaseWeatherWidget {
    public ClockWeatherWidget1(Context context, int widgetId) {
        super(context, widgetId);
    }

    // Writes sample content into the passed config before drawing: the layout style is fixed to 0
    // and the custom text is replaced. Background alpha 64 and white font colour 0xffffff are
    // written only when the widget is not customised, so a user's own colours are kept in the
    // preview.
    @Override
    public View createPreview(RenderParams model) {
        DesignConfig configDesign = model.config;

        LayoutStyleConfig.put(configDesign,0);
        configDesign.put("text_content", "海上月是天上月");

        if (!model.customized) {
            configDesign.put("bg_alpha", 64);
            configDesign.put("font_color", 0xffffff);
        }

        return createDefaultPreview(model);
    }

    // Reads every style value first, then creates the remote components, styles them, fills in
    // weather and finally wires the tap areas. The returned RemoteLayout carries all these
    // actions.
    @Override
    public WidgetViews createRemoteViews(RenderParams model, Weather weather, String launchActivityClassName) {
        DesignConfig configDesign = model.config;

        int fontColor = FontColorConfig.get(model);

        // Defaults apply when the config holds no value: the clock and weather line use 20 and the
        // custom text uses 14.
        int clockSize = ClockSizeConfig.get(configDesign, 20);
        int weatherInfoSize = TextSizeConfig.get(configDesign, 14);

        boolean marquee = MarqueeConfig.get(configDesign, false);

        String dateFormat = DateFormatConfig.get(configDesign);

        //自定义文案
        String customContent = CustomTextConfig.get(configDesign, context.getString(R.string.custom_text_tip));

        //天气图标
        String weatherIconStyle = WeatherIconStyleConfig.get(configDesign);


        // The background is built and given the render params here, then attached to bg_layout
        // further down.
        BackgroundLayout backgroundLayout = new BackgroundLayout(this, model, false, true);
        backgroundLayout.background.apply(model);

        RemoteLayout remoteClockViewsHolder = new RemoteLayout(this, R.layout.appwidget_weather_clock_card1);
        // Collects remote components by view id, so the helper calls below can be given the map
        // together with the previous component.
        HashMap remoteComponentMap = new HashMap<>();

        RemoteView parent_ll = new RemoteRootLayout(remoteClockViewsHolder, R.id.parent_layout);
        remoteComponentMap.put(R.id.parent_layout, parent_ll);

        RemoteView bg_layout = new RemoteContainer(remoteClockViewsHolder, R.id.bg_layout);
        remoteComponentMap.put(R.id.bg_layout, bg_layout);


        RemoteView dateArea_ll = new RemoteClickArea(remoteClockViewsHolder, R.id.date_area_layout);
        remoteComponentMap.put(R.id.date_area_layout, dateArea_ll);

        RemoteTextClock date = new RemoteTextClock(remoteClockViewsHolder, R.id.date_time_tv);
        remoteComponentMap.put(R.id.date_time_tv, date);

        RemoteView weatherArea_ll = new RemoteClickArea(remoteClockViewsHolder, R.id.weather_area_layout);
        remoteComponentMap.put(R.id.weather_area_layout, weatherArea_ll);

        // The icon, weather text and both summary views are chained: each helper call gets the id
        // and component created just before it, plus the id of the next text view to create.
        RemoteImageView weatherIconImg = new RemoteImageView(remoteClockViewsHolder, R.id.weather_icon_img);
        RemoteTextView weatherTv = RemoteViewHelper.putImageAndCreateText(R.id.weather_icon_img, remoteComponentMap, weatherIconImg, remoteClockViewsHolder, R.id.weather_tv);
        RemoteTextView marqueeSummaryTv = RemoteViewHelper.putTextAndCreateText(R.id.weather_tv, remoteComponentMap, weatherTv, remoteClockViewsHolder, R.id.marquee_summary_tv);
        RemoteTextView summaryTv = RemoteViewHelper.putTextAndCreateText(R.id.marquee_summary_tv, remoteComponentMap, marqueeSummaryTv, remoteClockViewsHolder, R.id.summary_tv);
        // summaryTv is not passed to any helper call, so it is put into the map here directly.
        remoteComponentMap.put(R.id.summary_tv, summaryTv);


        //天气背景
        bg_layout.removeAllViews();
        // removeAllViews runs first so the container ends with only this background layout as its
        // child.
        bg_layout.layout.addView(bg_layout.viewId, backgroundLayout);

        // date_time_tv is a text clock, so dateFormat decides what it displays; it shares
        // clockSize and fontColor with the weather line.
        date.setTextColor(fontColor);
        date.setTextSize(clockSize);
        date.setFormat(dateFormat);


        weatherTv.setTextColor(fontColor);
        weatherTv.setTextSize(clockSize);

        // Both summary views get the same size, colour and text, so the marquee flag only changes
        // which one is visible.
        marqueeSummaryTv.setTextSize(weatherInfoSize);
        marqueeSummaryTv.setTextColor(fontColor);
        marqueeSummaryTv.setText(customContent);

        summaryTv.setTextSize(weatherInfoSize);
        summaryTv.setTextColor(fontColor);
        summaryTv.setText(customContent);

        // Exactly one summary view shows; GONE, not INVISIBLE, keeps the hidden one from taking
        // space.
        if (marquee) {
            marqueeSummaryTv.setVisibility(View.VISIBLE);
            summaryTv.setVisibility(View.GONE);
        } else {
            marqueeSummaryTv.setVisibility(View.GONE);
            summaryTv.setVisibility(View.VISIBLE);
        }


        // Without weather the icon key stays "*" and the line reads "NaN *ºC"; with data, city 深圳
        // and temperature 26 give "深圳 26ºC".
        String icon = "*";
        String weatherInfoLine1 = "NaN *ºC";
        if (null != weather) {
            icon = weather.getWea_img();
            String city = weather.getCity();
            weatherInfoLine1 = String.format("%s %sºC", city, weather.getTem());
        }
        weatherTv.setText(weatherInfoLine1);


        // The icon resource depends on weather server, icon style and icon key; every style except
        // "def" is tinted with fontColor, so "def" icons keep their own colours.
        int iconResId = WeatherIcons.getIconRes(WeatherServerConfig.get(configDesign), weatherIconStyle, icon);
        weatherIconImg.setImageResource(iconResId);
        if (!weatherIconStyle.equals("def")) {
            weatherIconImg.setColorFilter(fontColor);
        }

        // Inside a collection one Intent is passed through chainFillInIntent for the root and then
        // the date area, and the result becomes the weather area's fill-in intent.
        if (isCollectionItem()) {
            Intent baseIntent = new Intent();
            baseIntent = RemoteViewHelper.chainFillInIntent(parent_ll.layout, parent_ll.viewId, baseIntent);
            baseIntent = RemoteViewHelper.chainFillInIntent(dateArea_ll.layout, dateArea_ll.viewId, baseIntent);
            weatherArea_ll.layout.setFillInIntent(weatherArea_ll.viewId, baseIntent);

        } else {
            // With a city set, the root gets an empty fill-in intent, the tap onClick answers by
            // refreshing weather; without a city the tap opens the weather designer at once.
            if (hasCity(configDesign)) {
                parent_ll.layout.setFillInIntent(parent_ll.viewId, new Intent());
            } else {
                parent_ll.setOnClickPendingIntent(createDesignerIntent(context.getString(R.string.design_weather)));
            }

            // An absent or empty launch_0 gives the date area the unset-click intent; otherwise an
            // empty fill-in intent leaves the launch to onClick.
            String launchActivityName0 = configDesign.get("launch_0", String.class, null);
            if (TextUtils.isEmpty(launchActivityName0)) {
                dateArea_ll.setOnClickPendingIntent(createUnsetClickIntent());
            } else {

                dateArea_ll.layout.setFillInIntent(dateArea_ll.viewId, new Intent());
            }

            // Same rule as the date area, using launch_1 for the weather area.
            String launchActivityName1 = configDesign.get("launch_1", String.class, null);
            if (TextUtils.isEmpty(launchActivityName1)) {
                weatherArea_ll.setOnClickPendingIntent(createUnsetClickIntent());
            } else {

                weatherArea_ll.layout.setFillInIntent(weatherArea_ll.viewId, new Intent());
            }
        }


        return remoteClockViewsHolder;
    }


    // Handles taps by view id: the root refreshes weather, or without a city shows a toast and
    // opens the weather designer. The date and weather areas launch the value stored in launch_0
    // or launch_1, or toast and open the touch-event designer when that value is null or empty.
    // Any other id is ignored.
    @Override
    public void onClick(Context context, Intent intent, int viewId) {
        DesignConfig configDesign = getDesignConfig();

        if (viewId == R.id.parent_layout) {
            if (hasCity(configDesign)) {
                refreshWeather(configDesign, true);
            } else {
                ToastUtils.show(R.string.not_set_weather_city);
                openDesigner(context, context.getString(R.string.design_weather));
            }
        } else if (viewId == R.id.date_area_layout) {
            String launchActivityName0 = configDesign.get("launch_0", String.class, null);
            if (!TextUtils.isEmpty(launchActivityName0)) {
                AppLauncher.launch(context, launchActivityName0);
            } else {
                ToastUtils.show(R.string.not_set_click_action);
                openDesigner(context, context.getString(R.string.design_touch_event));
            }

        } else if (viewId == R.id.weather_area_layout) {
            String launchActivityName1 = configDesign.get("launch_1", String.class, null);
            if (!TextUtils.isEmpty(launchActivityName1)) {
                AppLauncher.launch(context, launchActivityName1);
            } else {
                ToastUtils.show(R.string.not_set_click_action);
                openDesigner(context, context.getString(R.string.design_touch_event));
            }
        }
    }
}
