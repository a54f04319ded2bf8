package unnamed;

import com.nlf.calendar.Solar;

/** One day of the month grid; inMonth is false for the days of the months before and after. */
public class DayItem {
    public final Solar solar;
    public final boolean inMonth;

    public DayItem(Solar solar, boolean inMonth) {
        this.solar = solar;
        this.inMonth = inMonth;
    }
}
