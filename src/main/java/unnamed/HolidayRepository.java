package unnamed;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * The public holidays of a year, their days computed by the calendar: fixed solar days, the lunar
 * festivals through lunar-java, and Qingming from the solar terms.
 */
public class HolidayRepository {
    public List<HolidayCountdown> getUpcoming() {
        return getUpcoming(Calendar.getInstance());
    }

    /** The holidays of today's year from today on (today counts, with 0 days left), in date order. */
    public List<HolidayCountdown> getUpcoming(Calendar today) {
        int year = today.get(Calendar.YEAR);
        Solar now = Solar.fromYmd(year, today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
        Lunar newYear = Lunar.fromYmd(year, 1, 1);
        Solar[] days = {Solar.fromYmd(year, 1, 1), newYear.getSolar(), newYear.getJieQiTable().get("清明"), Solar.fromYmd(year, 5, 1),
                Lunar.fromYmd(year, 5, 5).getSolar(), Lunar.fromYmd(year, 8, 15).getSolar(), Solar.fromYmd(year, 10, 1)};
        String[] names = {"元旦", "春节", "清明节", "劳动节", "端午节", "中秋节", "国庆节"};
        List<HolidayCountdown> list = new ArrayList<>();
        for (int i = 0; i < days.length; i++) {
            int left = days[i].subtract(now);
            if (left >= 0) {
                list.add(new HolidayCountdown(new HolidayCountdown.Holiday(names[i], days[i]), left));
            }
        }
        Collections.sort(list, (a, b) -> a.daysLeft - b.daysLeft);
        return list;
    }
}
