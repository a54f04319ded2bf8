package unnamed;

import com.nlf.calendar.Solar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The 6 weeks of the month grid. */
public class CalendarDays {
    public static List<DayItem> build(int offset) {
        return build(offset, Calendar.getInstance());
    }

    /**
     * The 42 days from the first day, on or before the 1st of the month of today, that falls on the
     * weekday offset (0 Sunday, 1 Monday), the weekday that column 0 of the header shows.
     */
    public static List<DayItem> build(int offset, Calendar today) {
        int month = today.get(Calendar.MONTH) + 1;
        Solar first = Solar.fromYmd(today.get(Calendar.YEAR), month, 1);
        Solar day = first.next(-((first.getWeek() - offset + 7) % 7));
        List<DayItem> items = new ArrayList<>();
        for (int i = 0; i < 42; i++, day = day.next(1)) {
            items.add(new DayItem(day, day.getMonth() == month));
        }
        return items;
    }
}
