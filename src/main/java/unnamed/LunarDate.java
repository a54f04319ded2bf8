package unnamed;

import com.nlf.calendar.Lunar;

import java.util.Date;

/** A day of the lunar calendar, read from lunar-java's {@link Lunar}. */
public class LunarDate {
    public final Lunar lunar;
    /** lunar-java's indices of the year's stem and branch (LunarUtil.GAN/ZHI are read with +1). */
    public final int yearGanIndex, yearZhiIndex;

    public LunarDate(Lunar lunar) {
        this.lunar = lunar;
        yearGanIndex = lunar.getYearGanIndex();
        yearZhiIndex = lunar.getYearZhiIndex();
    }

    public static LunarDate fromDate(Date date) {
        return new LunarDate(Lunar.fromDate(date));
    }

    /** The month's name without "月", such as 正, 冬, 腊 or 闰四. */
    public String getMonthText() {
        return lunar.getMonthInChinese();
    }

    /** The day's name, such as 初一 or 廿九. */
    public String getDayText() {
        return lunar.getDayInChinese();
    }

    public String getZodiac() {
        return lunar.getYearShengXiao();
    }
}
