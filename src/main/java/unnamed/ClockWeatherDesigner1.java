/*
 * Lists the options of the first clock-weather card for the designer in four sections, in this
 * order: weather, touch events, clock and display. The public constructor supplies the clock
 * section's options, a date format and a clock size of 20. Subclasses pass their own clock options
 * through the protected constructor, so only that section differs between cards.
 */
package unnamed;

import android.content.Context;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.widget.weather.BaseWeatherWidget;

/** The options of the clock weather card #1. */
public class ClockWeatherDesigner1 extends DesignSpec {
    public ClockWeatherDesigner1(Context context) {
        // Uses the date format default held by DateFormatConfig, so the designer and the reader
        // show the same value.
        this(context, text(DateFormatConfig.KEY, "日期格式", DateFormatConfig.DEFAULT),
                number(ClockSizeConfig.KEY, "时钟文字大小", 20));
    }

    /** The weather, touch-event, clock (the given options) and display sections. */
    protected ClockWeatherDesigner1(Context context, Option... clock) {
        section(context.getString(R.string.design_weather),
                text(BaseWeatherWidget.CITY, "城市", ""),
                text(WeatherServerConfig.KEY, "天气服务", "dw"),
                text(WeatherIconStyleConfig.KEY, "图标风格 (def 彩色，其他随文字颜色)", "def"));
        section(context.getString(R.string.design_touch_event),
                text("launch_0", "点击时间打开的应用 (包名或 包名/类名)", ""),
                text("launch_1", "点击天气打开的应用 (包名或 包名/类名)", ""));
        // Holds whatever options the caller passed, in the given order. An empty array gives an
        // empty clock section.
        section(context.getString(R.string.design_clock), clock);
        section(context.getString(R.string.design_display),
                number(TextSizeConfig.KEY, "文字大小", 14),
                color(FontColorConfig.KEY, "文字颜色", 0xFF222222),
                color(BgColorOption.KEY, "背景颜色", 0xFFFFFF),
                number(BgAlphaOption.KEY, "背景透明度 (0-255)", 255),
                text(CustomTextConfig.KEY, "自定义文案", context.getString(R.string.custom_text_tip)),
                toggle(MarqueeConfig.KEY, "文案滚动显示", false));
    }
}
