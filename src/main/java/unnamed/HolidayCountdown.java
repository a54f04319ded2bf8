package unnamed;

import com.nlf.calendar.Solar;

/** A coming holiday and the days left until it. */
public class HolidayCountdown {
    public final Holiday holiday;
    public final int daysLeft;

    public HolidayCountdown(Holiday holiday, int daysLeft) {
        this.holiday = holiday;
        this.daysLeft = daysLeft;
    }

    /** A public holiday on a solar day; date is that day as shown, such as 10月1日. */
    public static class Holiday {
        public final String name, date;
        public final Solar solar;

        public Holiday(String name, Solar solar) {
            this.name = name;
            this.solar = solar;
            this.date = solar.getMonth() + "月" + solar.getDay() + "日";
        }
    }
}
