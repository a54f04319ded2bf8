/*
 * Builds a home-screen widget with a large time clock, a date clock, a divider line, a two-line
 * weather block with an icon and a line of user text, all in one font colour over a configurable
 * background. createPreview inflates a separate preview layout through view binding and sets fixed
 * sample text and colours. createRemoteViews reads the DesignConfig, styles the remote components
 * and wires the tap areas, where time and date share the launch_0 key and the weather area uses
 * launch_1. onClick reads those same keys when a routed tap arrives, so both methods must keep
 * them in step.
 */
package com.jalnezo.widget.weather;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.app.bean.Weather;
import com.jalnezo.widget.weather.databinding.AppwidgetWeatherClockCard2PreviewBinding;
import com.xxxlin.core.utils.ToastUtils;

import java.util.HashMap;

import unnamed.AppLauncher;
import unnamed.BackgroundColorConfig;
import unnamed.BackgroundLayout;
import unnamed.ClockSizeConfig;
import unnamed.ClockWeatherDesigner2;
import unnamed.CustomTextConfig;
import unnamed.DateFormatConfig;
import unnamed.DesignConfig;
import unnamed.FontColorConfig;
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
import unnamed.WeatherIcons;
import unnamed.WidgetDesigner;
import unnamed.WidgetInfo;
import unnamed.WidgetViews;

@WidgetInfo(widgetName = "桌面时间#2",
        previewHeight = 2,
        previewWidth = 4,
        needHeight = 2,
        needWidth = 2,
        previewViewApi = 24,
        tags = {"天气", "时钟"},
        widgetDescription = "",
        searchId = 1023,
        widgetId = 23
)
@WidgetDesigner(ClockWeatherDesigner2.class)
public class ClockWeatherWidget2 extends BaseWeatherWidget {
    public ClockWeatherWidget2(Context context, int widgetId) {
        super(context, widgetId);
    }

    // Draws the preview from a locally inflated layout instead of remote views. Colours come from
    // config and theme, but an uncustomised widget is forced to 0x40ffffff, white at alpha 0x40
    // (64 of 255), with opaque white text 0xffffffff.
    @Override
    public View createPreview(RenderParams model) {
        int fontColor = FontColorConfig.get(model);
        int cardBackgroundColor = BackgroundColorConfig.get(model.config, model.theme);
        if (!model.customized) {
            cardBackgroundColor = 0x40ffffff;
            fontColor = 0xffffffff;
        }

        // Only colours and two sample texts are set on the preview; no sizes or formats from the
        // config are applied.
        AppwidgetWeatherClockCard2PreviewBinding clockViewPreview = AppwidgetWeatherClockCard2PreviewBinding.inflate(LayoutInflater.from(model.context));
        clockViewPreview.parentLayout.setBackgroundColor(cardBackgroundColor);
        clockViewPreview.timeTv.setTextColor(fontColor);

        clockViewPreview.dateTv.setTextColor(fontColor);

        // The sample has the same city, newline, temperature shape that createRemoteViews formats
        // from real weather.
        clockViewPreview.weatherTv.setText("深圳\n26ºC");
        clockViewPreview.weatherTv.setTextColor(fontColor);

        clockViewPreview.summaryTv.setText("眼前人是心上人");
        clockViewPreview.summaryTv.setTextColor(fontColor);
        return clockViewPreview.getRoot();
    }

    @Override
    public WidgetViews createRemoteViews(RenderParams model, Weather weather, String launchActivityName) {
        DesignConfig configDesign = model.config;

        int fontColor = FontColorConfig.get(model);

        // The date and weather text are sized as the clock size minus 24: the default 36 gives 12,
        // and a configured clock size of 24 or less gives zero or a negative size.
        int clockSize = ClockSizeConfig.get(configDesign, 36);
        int weatherInfoSize = TextSizeConfig.get(configDesign, 14);
        int clockSizeOffset = 24;
        int dateSize = clockSize - clockSizeOffset;
        boolean marquee = MarqueeConfig.get(configDesign, false);

        String dateFormat = DateFormatConfig.get(configDesign);

        //自定义文案
        String customContent = CustomTextConfig.get(configDesign, context.getString(R.string.custom_text_tip));

        // text_clock_format, default "HH:mm", is applied to time_tv separately from dateFormat.
        String clockFontFormat = configDesign.get("text_clock_format", String.class, "HH:mm");

        //天气图标
        String weatherIconStyle = configDesign.get("weather_icon_style", String.class, "def");


        BackgroundLayout backgroundLayout = new BackgroundLayout(this, model, false, true);
        backgroundLayout.background.apply(model);

        // Components are created in the same pattern as the first clock widget, with separate time
        // and date clocks and a divider view.
        RemoteLayout remoteClockViewsHolder = new RemoteLayout(this, R.layout.appwidget_weather_clock_card2);
        HashMap remoteComponentMap = new HashMap<>();

        RemoteView parent_ll = new RemoteRootLayout(remoteClockViewsHolder, R.id.parent_layout);
        remoteComponentMap.put(R.id.parent_layout, parent_ll);

        RemoteView bg_layout = new RemoteContainer(remoteClockViewsHolder, R.id.bg_layout);
        remoteComponentMap.put(R.id.bg_layout, bg_layout);

        RemoteTextClock time = new RemoteTextClock(remoteClockViewsHolder, R.id.time_tv);
        remoteComponentMap.put(R.id.time_tv, time);

        RemoteTextClock date = new RemoteTextClock(remoteClockViewsHolder, R.id.date_tv);
        remoteComponentMap.put(R.id.date_tv, date);

        RemoteView breakLineView = new RemoteContainer(remoteClockViewsHolder, R.id.break_line);
        remoteComponentMap.put(R.id.break_line, breakLineView);

        RemoteView weatherArea_ll = new RemoteClickArea(remoteClockViewsHolder, R.id.weather_area_layout);
        remoteComponentMap.put(R.id.weather_area_layout, weatherArea_ll);

        RemoteImageView weatherIconImg = new RemoteImageView(remoteClockViewsHolder, R.id.weather_icon_img);
        // Each helper call gets the previous id and component plus the id of the next text view;
        // summaryTv is passed to no helper call, so it is put into the map directly below.
        RemoteTextView weatherTv = RemoteViewHelper.putImageAndCreateText(R.id.weather_icon_img, remoteComponentMap, weatherIconImg, remoteClockViewsHolder, R.id.weather_tv);
        RemoteTextView marqueeSummaryTv = RemoteViewHelper.putTextAndCreateText(R.id.weather_tv, remoteComponentMap, weatherTv, remoteClockViewsHolder, R.id.marquee_summary_tv);
        RemoteTextView summaryTv = RemoteViewHelper.putTextAndCreateText(R.id.marquee_summary_tv, remoteComponentMap, marqueeSummaryTv, remoteClockViewsHolder, R.id.summary_tv);
        remoteComponentMap.put(R.id.summary_tv, summaryTv);


        //天气背景
        bg_layout.removeAllViews();
        // removeAllViews runs first so the container ends with only this background layout as its
        // child.
        bg_layout.layout.addView(bg_layout.viewId, backgroundLayout);

        // time_tv and date_tv both receive dateFormat through setFormat; time_tv also receives
        // clockFontFormat from the holder further down.
        time.setTextColor(fontColor);
        time.setTextSize(clockSize);
        time.setFormat(dateFormat);


        date.setTextColor(fontColor);
        date.setTextSize(dateSize);
        date.setFormat(dateFormat);

        weatherTv.setTextColor(fontColor);
        // The weather block uses dateSize, not clockSize, so it scales with the date line.
        weatherTv.setTextSize(dateSize);

        // The divider takes fontColor as its background, so it matches the text.
        breakLineView.setBackgroundColor(fontColor);

        // Both summary views get the same size, colour and text, so the marquee flag only changes
        // which one is visible.
        marqueeSummaryTv.setTextSize(weatherInfoSize);
        marqueeSummaryTv.setTextColor(fontColor);
        marqueeSummaryTv.setText(customContent);

        summaryTv.setTextSize(weatherInfoSize);
        summaryTv.setTextColor(fontColor);
        summaryTv.setText(customContent);

        // Set through the holder by view id after time_tv's own setFormat call, making
        // clockFontFormat the later format action for that view.
        remoteClockViewsHolder.setClockFormat(R.id.time_tv, clockFontFormat);

        // Exactly one summary view shows; GONE keeps the hidden one from taking space.
        if (marquee) {
            marqueeSummaryTv.setVisibility(View.VISIBLE);
            summaryTv.setVisibility(View.GONE);
        } else {
            marqueeSummaryTv.setVisibility(View.GONE);
            summaryTv.setVisibility(View.VISIBLE);
        }


        // Without weather the icon key stays "*" and the text is "NaN"; with data, city 深圳 and
        // temperature 26 give "深圳\n26ºC" on two lines.
        String icon = "*";
        String weatherInfoLine1 = "NaN";
        if (null != weather) {
            icon = weather.getWea_img();
            String city = weather.getCity();
            weatherInfoLine1 = String.format("%s\n%sºC", city, weather.getTem());
        }
        weatherTv.setText(weatherInfoLine1);


        // Server defaults to "dw" and icon style to "def"; every style except "def" is tinted with
        // fontColor.
        int iconResId = WeatherIcons.getIconRes(configDesign.get("weather_server", String.class, "dw"), weatherIconStyle, icon);
        weatherIconImg.setImageResource(iconResId);
        if (!weatherIconStyle.equals("def")) {
            weatherIconImg.setColorFilter(fontColor);
        }

        // Inside a collection one Intent is passed through chainFillInIntent for root, time and
        // date in turn, and the result becomes the weather area's fill-in intent.
        if (isCollectionItem()) {
            Intent baseIntent = new Intent();
            baseIntent = RemoteViewHelper.chainFillInIntent(parent_ll.layout, parent_ll.viewId, baseIntent);
            baseIntent = RemoteViewHelper.chainFillInIntent(time.layout, time.viewId, baseIntent);
            baseIntent = RemoteViewHelper.chainFillInIntent(date.layout, date.viewId, baseIntent);

            weatherArea_ll.layout.setFillInIntent(weatherArea_ll.viewId, baseIntent);

        } else {
            // With a city set, the root gets an empty fill-in intent that onClick answers with a
            // weather refresh; without a city the tap opens the weather designer at once.
            if (hasCity(configDesign)) {
                parent_ll.layout.setFillInIntent(parent_ll.viewId, new Intent());
            } else {
                parent_ll.setOnClickPendingIntent(createDesignerIntent(context.getString(R.string.design_weather)));
            }

            // Time and date both depend on launch_0, so they always get the same kind of wiring,
            // but each view id needs its own intent to respond to taps.
            String launchActivityName0 = configDesign.get("launch_0", String.class, null);
            if (TextUtils.isEmpty(launchActivityName0)) {
                date.setOnClickPendingIntent(createUnsetClickIntent());
            } else {
                date.layout.setFillInIntent(date.viewId, new Intent());
            }

            if (TextUtils.isEmpty(launchActivityName0)) {
                time.setOnClickPendingIntent(createUnsetClickIntent());
            } else {
                time.layout.setFillInIntent(time.viewId, new Intent());
            }

            // An absent or empty launch_1 gives the weather area the unset-click intent; otherwise
            // the launch is left to onClick.
            String launchActivityName1 = configDesign.get("launch_1", String.class, null);
            if (TextUtils.isEmpty(launchActivityName1)) {
                weatherArea_ll.setOnClickPendingIntent(createUnsetClickIntent());
            } else {

                weatherArea_ll.layout.setFillInIntent(weatherArea_ll.viewId, new Intent());
            }
        }


        return remoteClockViewsHolder;
    }


    // Routes taps that arrive through fill-in intents. Each area reads the launch key that
    // createRemoteViews gave it (launch_0 for the time and date, launch_1 for the weather area)
    // and, when that key is empty, explains this and opens the touch-event designer.
    @Override
    public void onClick(Context context, Intent intent, int viewId) {
        DesignConfig configDesign = getDesignConfig();

        // The root only reaches here through its fill-in intent, set when a city exists; the
        // no-city branch covers a city that is cleared afterwards.
        if (viewId == R.id.parent_layout) {
            if (hasCity(configDesign)) {
                refreshWeather(configDesign, true);
            } else {
                ToastUtils.show(R.string.not_set_weather_city);
                openDesigner(context, context.getString(R.string.design_weather));
            }

        } else if (viewId == R.id.time_tv) {
            // Time and date read the same launch_0 value, so tapping either starts the same
            // target.
            String launchAppPkg = configDesign.get("launch_0", String.class, null);
            if (!TextUtils.isEmpty(launchAppPkg)) {
                AppLauncher.launch(context, launchAppPkg);
            } else {
                ToastUtils.show(R.string.not_set_click_action);
                openDesigner(context, context.getString(R.string.design_touch_event));
            }

        } else if (viewId == R.id.date_tv) {
            String launchAppPkg = configDesign.get("launch_0", String.class, null);
            if (!TextUtils.isEmpty(launchAppPkg)) {
                AppLauncher.launch(context, launchAppPkg);
            } else {
                ToastUtils.show(R.string.not_set_click_action);
                openDesigner(context, context.getString(R.string.design_touch_event));
            }

        } else if (viewId == R.id.weather_area_layout) {
            // The weather area is the only tap target that reads launch_1.
            String launchAppPkg = configDesign.get("launch_1", String.class, null);
            if (!TextUtils.isEmpty(launchAppPkg)) {
                AppLauncher.launch(context, launchAppPkg);
            } else {
                ToastUtils.show(R.string.not_set_click_action);
                openDesigner(context, context.getString(R.string.design_touch_event));
            }
        }
    }
}
