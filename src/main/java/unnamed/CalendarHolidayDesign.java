/*
 * Lists the calendar widget's options for the designer in two sections. The calendar section holds
 * week start, lunar display, date text size and colour, today-marker corner radius, big date size,
 * highlight colour and a lunar-versus-holiday-countdown switch. The touch section holds the app to
 * open on a tap.
 */
package unnamed;

import android.content.Context;

import com.example.raccoon.dialogwidget.R;

/** The options of the calendar widget. */
public class CalendarHolidayDesign extends DesignSpec {
    public CalendarHolidayDesign(Context context) {
        section(context.getString(R.string.design_calendar),
                toggle(WeekStartOption.KEY, "一周从周一开始", false),
                toggle(ToggleOption.KEY, "显示农历", true),
                number(FontSizeOption.KEY, "日期文字大小", 14),
                color(FontColorOption.KEY, "文字颜色", 0xFF222222),
                number(RadiusOption.KEY, "今天标记圆角 (dp)", 8),
                number(NumberSizeOption.KEY, "大号日期文字大小", 70),
                color(HighlightColorOption.KEY, "高亮颜色", 0xFF607D8B),
                toggle("boolean_2", "显示农历信息 (关闭时显示假期倒计时)", false));
        // The launch key is a literal rather than an option class constant, so readers must use
        // the same string.
        section(context.getString(R.string.design_touch_event),
                text("launch", "点击日历打开的应用 (包名或 包名/类名)", ""));
    }
}
