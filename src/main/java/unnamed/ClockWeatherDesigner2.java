package unnamed;

import android.content.Context;

/** The options of the clock weather card #2: those of #1 with a time clock of its own format. */
public class ClockWeatherDesigner2 extends ClockWeatherDesigner1 {
    public ClockWeatherDesigner2(Context context) {
        super(context, text("text_clock_format", "时间格式", "HH:mm"),
                text(DateFormatConfig.KEY, "日期格式", DateFormatConfig.DEFAULT),
                number(ClockSizeConfig.KEY, "时钟文字大小 (日期与天气小 24)", 36));
    }
}
