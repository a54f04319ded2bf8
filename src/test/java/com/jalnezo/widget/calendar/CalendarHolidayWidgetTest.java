/*
 * Robolectric tests that place a calendar-and-holiday widget on a simulated home screen and
 * compare what it renders with values computed on their own: the weekday header order, the six-row
 * day grid with today marked, the upcoming-holiday panel, the lunar panel, re-rendering on a date
 * change, and what a tap launches. Before each test, setup accepts the privacy terms, adds a
 * provider slot and binds CalendarHolidayWidget to it. Design changes are written through
 * DesignConfig and shown by calling refresh() or, in one test, by sending a date-change broadcast.
 * The last two tests call CalendarDays and HolidayRepository directly with fixed dates, so their
 * expected values do not depend on today.
 */
package com.jalnezo.widget.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.main.MainActivity;
import com.jalnezo.comm.widget.sdk.SDKWidgetProvider;
import com.nlf.calendar.Lunar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import example.HomeScreen;
import unnamed.CalendarDays;
import unnamed.DayItem;
import unnamed.DesignConfig;
import unnamed.HolidayCountdown;
import unnamed.HolidayRepository;
import unnamed.ReceiverHub;

@RunWith(RobolectricTestRunner.class)
public class CalendarHolidayWidgetTest {
    private final HomeScreen home = new HomeScreen();

    @Before
    public void placeOnFreeSlot() {
        // Privacy is agreed before the slot is added and bound, the same order every test class
        // here uses.
        SDKWidgetProvider.agreePrivacy(home.app);
        home.add(SDKWidgetProvider.class);
        SDKWidgetProvider.bind(home.app, home.appWidgetId, CalendarHolidayWidget.class);
    }

    /**
     * Reads the texts under the view with this id from the widget's current rendering;
     * widgetView() is fetched on each call, so the result reflects the latest refresh.
     */
    private List<String> texts(int id) {
        return home.texts(home.widgetView().findViewById(id));
    }

    /**
     * Saves a single design value for this slot; nothing re-renders until the caller refreshes the
     * widget or sends a broadcast it reacts to.
     */
    private void set(String key, Object value) {
        DesignConfig config = new DesignConfig(home.app, home.appWidgetId);
        config.put(key, value);
        config.save();
    }

    @Test
    public void showsHeaderGridAndToday() {
        // By default the header starts on Sunday (日) and ends on Saturday.
        assertEquals(Arrays.asList("日", "一", "二", "三", "四", "五", "六"), texts(R.id.week_layout));
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // month_tv carries only today's day-of-month number, so on the 18th the list is ["18"].
        assertEquals(List.of(String.valueOf(today)), texts(R.id.month_tv));
        // The grid is the first child of wrap_calendar, and each of its children is one row of
        // seven day cells.
        ViewGroup grid = (ViewGroup) ((ViewGroup) home.widgetView().findViewById(R.id.wrap_calendar)).getChildAt(0);
        List<String> marked = new ArrayList<>();
        for (int r = 0; r < grid.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) grid.getChildAt(r);
            assertEquals(7, row.getChildCount());
            for (int c = 0; c < 7; c++) {
                // A cell counts as marked when its day_bg ImageView holds a drawable, and all of
                // that cell's texts are collected.
                if (((ImageView) row.getChildAt(c).findViewById(R.id.day_bg)).getDrawable() != null) {
                    marked.addAll(home.texts(row.getChildAt(c)));
                }
            }
        }
        // Six rows of seven give 42 cells, the same size CalendarDays.build returns in
        // gridStartsOnTheHeadersFirstWeekday.
        assertEquals(6, grid.getChildCount());
        // Taken together, the marked cells yield exactly two texts, and the first one is today's
        // day number.
        assertEquals(String.valueOf(today), marked.get(0));
        assertEquals(2, marked.size());
        set("week_start", true);
        // After week_start is set to true, refresh() re-renders the widget and the header moves
        // Sunday to the end.
        SDKWidgetProvider.obtain(home.app, home.appWidgetId).refresh();
        assertEquals(Arrays.asList("一", "二", "三", "四", "五", "六", "日"), texts(R.id.week_layout));
    }

    @Test
    public void holidayPanelHasThreeRows() {
        // The expected list comes from the repository at the real current date, so the branch
        // below follows whatever the date is when the test runs.
        List<HolidayCountdown> coming = new HolidayRepository().getUpcoming();
        ViewGroup rows = home.widgetView().findViewById(R.id.holiday_info_context_layout);
        // The panel always has three rows, whether or not any holidays remain.
        assertEquals(3, rows.getChildCount());
        if (coming.isEmpty()) {
            // With no holiday left this year, the first row shows the two fallback strings in
            // place of a countdown.
            assertEquals(Arrays.asList("今年已无假期", "期待新的一年"), home.texts(rows.getChildAt(0)));
        } else {
            HolidayCountdown first = coming.get(0);
            // A countdown row reads name, date, days left as plain digits, then the unit 天.
            assertEquals(Arrays.asList(first.holiday.name, first.holiday.date, "" + first.daysLeft, "天"), home.texts(rows.getChildAt(0)));
        }
    }

    @Test
    public void lunarPanel() {
        set("boolean_2", true);
        // Setting boolean_2 and refreshing swaps the holiday panel for the lunar panel, so
        // holiday_info_layout becomes GONE.
        SDKWidgetProvider.obtain(home.app, home.appWidgetId).refresh();
        assertEquals(View.GONE, home.widgetView().findViewById(R.id.holiday_info_layout).getVisibility());
        Lunar lunar = Lunar.fromDate(new Date());
        // The expected text is built with the same Lunar library for today: month and day in
        // Chinese, a line break, then the ganzhi year followed by 年 and the zodiac animal.
        assertEquals(lunar.getMonthInChinese() + "月" + lunar.getDayInChinese() + "\n" + lunar.getYearInGanZhi() + "年 " + lunar.getYearShengXiao(),
                texts(R.id.date_detail_tv).get(0));
        assertTrue(((ImageView) home.widgetView().findViewById(R.id.emoji_img)).getDrawable() != null);
    }

    @Test
    public void dateChangeRerendersUntilRemoved() {
        // The instance is taken before deletion so that its dateChangedReceiver can still be
        // looked up in ReceiverHub afterwards.
        CalendarHolidayWidget widget = (CalendarHolidayWidget) SDKWidgetProvider.obtain(home.app, home.appWidgetId);
        set("boolean_2", true);
        // No refresh is called here; the date-change broadcast must trigger the re-render, and
        // idling the main looper delivers it.
        home.app.sendBroadcast(new Intent(Intent.ACTION_DATE_CHANGED));
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, home.widgetView().findViewById(R.id.lunar_info_layout).getVisibility());
        // Deleting the slot must take the widget's receiver out of ReceiverHub, so later date
        // changes no longer reach it.
        new SDKWidgetProvider().onDeleted(home.app, new int[]{home.appWidgetId});
        assertFalse(ReceiverHub.INSTANCE.callbacks.containsKey(widget.dateChangedReceiver));
    }

    @Test
    public void tapLaunchesTheSetApp() {
        // When no launch package is set, tapping the calendar starts no activity.
        home.tap("calendar_layout");
        assertNull(home.activity);
        set("launch", home.app.getPackageName());
        // Once launch is set to the app's own package, the tap opens that package's launch
        // activity, which here is MainActivity.
        home.tap("calendar_layout");
        assertTrue(home.activity instanceof MainActivity);
    }

    @Test
    public void gridStartsOnTheHeadersFirstWeekday() {
        // June 2025 begins on a Sunday.
        List<DayItem> sunday = CalendarDays.build(0, new GregorianCalendar(2025, Calendar.JUNE, 18));
        // Starting on Monday, the grid backs up to Monday 26 May, giving six leading days (26 to
        // 31 May), so index 5 is 31 May and lies outside the month.
        List<DayItem> monday = CalendarDays.build(1, new GregorianCalendar(2025, Calendar.JUNE, 18));
        // Starting on Sunday, 1 June is itself the first cell, so there are no leading days.
        assertEquals("2025-06-01", sunday.get(0).solar.toYmd());
        assertEquals("2025-05-26", monday.get(0).solar.toYmd());
        assertEquals(42, monday.size());
        assertFalse(monday.get(5).inMonth);
        // Index 41 is 26 May plus 41 days, which is 6 July, so the 42 cells end on a day from the
        // following month.
        assertEquals("2025-07-06", monday.get(41).solar.toYmd());
    }

    /**
     * Flattens each countdown from the given date into name + date + daysLeft, for example
     * "劳动节5月1日27"; month is a zero-based Calendar constant.
     */
    private static List<String> upcoming(int year, int month, int day) {
        List<String> got = new ArrayList<>();
        for (HolidayCountdown h : new HolidayRepository().getUpcoming(new GregorianCalendar(year, month, day))) {
            got.add(h.holiday.name + h.holiday.date + h.daysLeft);
        }
        return got;
    }

    @Test
    public void holidaysOfTheYearInDateOrder() {
        // From 4 April 2025: Qingming falls that same day, so it counts 0, and 1 May is 26
        // remaining April days plus 1, giving 27; holidays already past are left out and the rest
        // come in date order.
        assertEquals(Arrays.asList("清明节4月4日0", "劳动节5月1日27", "端午节5月31日57", "国庆节10月1日180", "中秋节10月6日185"),
                upcoming(2025, Calendar.APRIL, 4));
        // The Qingming date moves from year to year (4 April in 2025, 5 April in 2026); from 2
        // January 2026, the Spring Festival is 29 January days plus 17, giving 46.
        assertEquals(Arrays.asList("春节2月17日46", "清明节4月5日93"), upcoming(2026, Calendar.JANUARY, 2).subList(0, 2));
        // After the year's last holiday the list is empty instead of rolling over into next year.
        assertEquals(List.of(), upcoming(2026, Calendar.OCTOBER, 2));
    }
}
