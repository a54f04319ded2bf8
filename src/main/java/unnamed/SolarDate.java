package unnamed;

import java.util.Calendar;

/** A day of the solar calendar. */
public class SolarDate {
    public final int year, month, day, week;

    public SolarDate() {
        this(Calendar.getInstance());
    }

    /** month 1-12; week 0 (Sunday) to 6 (Saturday). */
    public SolarDate(Calendar calendar) {
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        week = calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    public int getWeek() {
        return week;
    }
}
