/*
 * Builds a home-screen calendar card with a background, a week header, a month day grid, today's
 * day number, and either a lunar-date panel or a panel of up to three holiday countdowns.
 * createRemoteViews reads its options from the request's StyleTable and registers view refs in a
 * map keyed by view id. It then clears and fills each container in turn. One callback is
 * registered with the shared ReceiverHub so the card redraws when the date changes, and onDestroy
 * removes that same callback. A click on the calendar area opens the target stored under "launch"
 * when one is set.
 */
package com.jalnezo.widget.calendar;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.example.raccoon.dialogwidget.R;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.nlf.calendar.util.LunarUtil;
import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import unnamed.BackgroundViews;
import unnamed.BaseWidget;
import unnamed.CalendarDays;
import unnamed.CalendarHolidayDesign;
import unnamed.DateTextRef;
import unnamed.DayGridViews;
import unnamed.DayItem;
import unnamed.DayItemBinder;
import unnamed.Design;
import unnamed.FontColorOption;
import unnamed.FontSizeOption;
import unnamed.FrameRef;
import unnamed.HighlightColorOption;
import unnamed.HolidayCountdown;
import unnamed.HolidayItemViews;
import unnamed.HolidayRepository;
import unnamed.ImageRef;
import unnamed.LaunchUtils;
import unnamed.LayoutViews;
import unnamed.LinearRef;
import unnamed.NumberSizeOption;
import unnamed.RadiusOption;
import unnamed.ReceiverHub;
import unnamed.StyleTable;
import unnamed.TextRef;
import unnamed.ToggleOption;
import unnamed.ViewRef;
import unnamed.ViewRefUtils;
import unnamed.WeekStartOption;
import unnamed.WidgetInfo;
import unnamed.WidgetRequest;
import unnamed.WidgetViews;

/**
 * The preview is two cells tall and four wide, and rendering is shared with the Design class named
 * below.
 */
@WidgetInfo(widgetId = 61, previewViewApi = 24, widgetName = "日历", searchId = 1061, tags = {"日历", "节日", "假期"},
        previewHeight = 2, previewWidth = 4, widgetDescription = "")
@Design(CalendarHolidayDesign.class)
public class CalendarHolidayWidget extends BaseWidget {

    public CalendarHolidayWidget(Context context, int appWidgetId) {
        super(context, appWidgetId);
    }

    // Only the calendar_layout id acts. Other view ids are ignored.
    @Override
    public void onClick(final Context context, Intent intent, int viewId) {
        StyleTable table = getStyleTable();
        if (viewId == R.id.calendar_layout) {
            // An absent or empty "launch" value makes the click do nothing.
            String launch = table.get("launch", String.class, null);
            if (!TextUtils.isEmpty(launch)) {
                LaunchUtils.launch(context, launch);
            }
        }
    }

    // Index 0 holds the first entry of the table. The header loop picks names by (i + firstDay) %
    // 7, so this order fixes which name lands in each slot.
    public static String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};

    // These are the header slots from left to right. The names rotate across them, while the slots
    // themselves stay fixed.
    public static int[] WEEK_TEXT_IDS = {
            R.id.week_tv_1, R.id.week_tv_2, R.id.week_tv_3, R.id.week_tv_4, R.id.week_tv_5, R.id.week_tv_6, R.id.week_tv_7
    };

    // Indexed by Solar.getWeek() at render time, so the order must match that index: entry 0
    // uses the week_7 image, and the index must stay within 0..6.
    public static int[] WEEK_EMOJI_IDS = {
            R.drawable.img_week_7_emoji,
            R.drawable.img_week_1_emoji, R.drawable.img_week_2_emoji,
            R.drawable.img_week_3_emoji, R.drawable.img_week_4_emoji,
            R.drawable.img_week_5_emoji, R.drawable.img_week_6_emoji
    };

    // This is kept as a field so that the very instance passed to register can later be handed to
    // unregister. Other broadcast actions are ignored.
    public final ReceiverHub.Callback dateChangedReceiver = new ReceiverHub.Callback() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_DATE_CHANGED.equals(intent.getAction())){
                CalendarHolidayWidget.this.refresh();
            }
        }
    };

    // Only ACTION_DATE_CHANGED is listened for, so time changes within a day do not trigger a
    // refresh.
    @Override
    public void registerReceiver(StyleTable table) {
        IntentFilter filter = new IntentFilter(Intent.ACTION_DATE_CHANGED);
        ReceiverHub.INSTANCE.register(filter, dateChangedReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with registerReceiver. Without it the hub would keep calling
        // refresh on a destroyed widget.
        ReceiverHub.INSTANCE.unregister(dateChangedReceiver);
    }

    @Override
    public View getPreview(WidgetRequest requestWrapper) {
        // The preview is a static image that is picked by night mode and center-cropped to fill
        // the preview box, not a rendered card.
        ImageView preview = new ImageView(UsageStatsUtils.getContext());
        preview.setImageResource(requestWrapper.nightMode ? R.drawable.appwidget_calendar_holiday_preview_night : R.drawable.appwidget_calendar_holiday_preview);
        preview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return preview;
    }

    @Override
    public WidgetViews createRemoteViews(WidgetRequest wrapper) {
        StyleTable table = wrapper.style;
        // The background is painted here but only attached to bg_layout further down, after that
        // layout is cleared.
        BackgroundViews background = new BackgroundViews(this, wrapper, false, true);
        background.painter.paint(wrapper);

        LayoutViews view = new LayoutViews(this, R.layout.appwidget_calendar_holiday_card);
        // Refs are stored by view id so that ViewRefUtils can link each view to the text that
        // follows it.
        HashMap hashMap = new HashMap<>();

        ViewRef parentLayout = new FrameRef(view, R.id.parent_layout);
        hashMap.put(R.id.parent_layout, parentLayout);
        ViewRef bgLayout = new FrameRef(view, R.id.bg_layout);
        hashMap.put(R.id.bg_layout, bgLayout);
        ViewRef calendarLayout = new LinearRef(view, R.id.calendar_layout);
        hashMap.put(R.id.calendar_layout, calendarLayout);
        // Registers week_layout and week_tv_1..7 in turn, ending with the month text
        TextRef monthTv = ViewRefUtils.putTextAndNextText(R.id.week_tv_7, hashMap,
                ViewRefUtils.putTextAndNextText(R.id.week_tv_6, hashMap,
                ViewRefUtils.putTextAndNextText(R.id.week_tv_5, hashMap,
                ViewRefUtils.putTextAndNextText(R.id.week_tv_4, hashMap,
                ViewRefUtils.putTextAndNextText(R.id.week_tv_3, hashMap,
                ViewRefUtils.putTextAndNextText(R.id.week_tv_2, hashMap,
                ViewRefUtils.putTextAndNextText(R.id.week_tv_1, hashMap,
                ViewRefUtils.putAndNextText(R.id.week_layout, hashMap, new LinearRef(view, R.id.week_layout), view, R.id.week_tv_1), view, R.id.week_tv_2),
                view, R.id.week_tv_3), view, R.id.week_tv_4), view, R.id.week_tv_5), view, R.id.week_tv_6), view,
                R.id.week_tv_7), view, R.id.month_tv);
        hashMap.put(R.id.month_tv, monthTv);
        ViewRef wrapCalendar = new FrameRef(view, R.id.wrap_calendar);
        hashMap.put(R.id.wrap_calendar, wrapCalendar);

        ViewRef lunarInfoLayout = new LinearRef(view, R.id.lunar_info_layout);
        hashMap.put(R.id.lunar_info_layout, lunarInfoLayout);
        ImageRef emojiImg = new ImageRef(view, R.id.emoji_img);
        hashMap.put(R.id.emoji_img, emojiImg);
        TextRef dateTv = new DateTextRef(view, R.id.date_tv);
        hashMap.put(R.id.date_tv, dateTv);
        TextRef dateDetailTv = new TextRef(view, R.id.date_detail_tv);
        hashMap.put(R.id.date_detail_tv, dateDetailTv);

        LinearRef holidayInfoLayout = new LinearRef(view, R.id.holiday_info_layout);
        TextRef holidayTitleTv = ViewRefUtils.putAndNextText(R.id.holiday_info_layout, hashMap, holidayInfoLayout, view, R.id.holiday_title_tv);
        hashMap.put(R.id.holiday_title_tv, holidayTitleTv);
        ViewRef holidayInfoContextLayout = new LinearRef(view, R.id.holiday_info_context_layout);
        hashMap.put(R.id.holiday_info_context_layout, holidayInfoContextLayout);

        //背景
        bgLayout.removeAllViews();
        // Clearing first leaves exactly one background child, even when this card is built again.
        bgLayout.views.addView(bgLayout.viewId, background);

        Calendar calendar = Calendar.getInstance();
        // Both the grid binder and the big day number use this single snapshot of the current
        // time.
        Solar today = new Solar(calendar);
        // The defaults apply when the style table lacks a value: lunar text shown, font size 14,
        // radius 8 and number size 70.
        boolean showLunar = ToggleOption.get(table, true);
        int fontSize = FontSizeOption.get(table, 14);
        int borderRadius = RadiusOption.get(table, 8);
        int fontColor = FontColorOption.get(wrapper);
        int dateNumberSize = NumberSizeOption.get(table, 70);
        int festivalColor = HighlightColorOption.get(table, 6323595, 51);
        boolean isSunFirst = WeekStartOption.get(table, false);
        // firstDay is 1 when the flag is set and 0 otherwise. With 1, slot 0 shows WEEK_NAMES[1]
        // and slot 6 shows WEEK_NAMES[(6+1)%7] = WEEK_NAMES[0]. With 0, the slots follow the table
        // order.
        int firstDay = isSunFirst ? 1 : 0;

        for (int i = 0; i < 7; i++) {
            int position = (i + firstDay) % 7;
            view.setTextViewText(WEEK_TEXT_IDS[i], WEEK_NAMES[position]);
            view.setTextColor(WEEK_TEXT_IDS[i], fontColor);
        }
        // The same flag is turned into the same 0/1 offset for the grid, which keeps the day
        // columns aligned with the header names.
        List<DayItem> list = CalendarDays.build(WeekStartOption.get(table, false) ? 1 : 0);
        // The grid has seven columns, and its row count is list.size() / 7, so 42 items give 6
        // rows. A list length that is not a multiple of seven would drop its last partial row.
        DayGridViews adapter = new DayGridViews<>(this, new DayItemBinder(this, fontColor, fontSize, borderRadius, showLunar, today, table), 7, list.size() / 7);
        adapter.setItems(list);
        wrapCalendar.removeAllViews();
        wrapCalendar.views.addView(wrapCalendar.viewId, adapter);

        //公历号
        monthTv.setTextSize(dateNumberSize);
        monthTv.setTextColor(festivalColor);
        // Despite the ref's name, this text shows today's day of the month, drawn in the highlight
        // color at the number size.
        monthTv.setText(String.valueOf(today.getDay()));

        // When "boolean_2" is set, the lunar panel shows. When it is unset, which is the default,
        // the holiday panel shows instead. Each branch hides the other panel.
        if (table.get("boolean_2", boolean.class, false)) {
            lunarInfoLayout.setVisibility(View.VISIBLE);
            holidayInfoLayout.setVisibility(View.GONE);
            emojiImg.setImageResource(WEEK_EMOJI_IDS[new Solar().getWeek()]);
            Lunar lunarDate = Lunar.fromDate(new Date());
            dateDetailTv.setTextColor(fontColor);
            String month = lunarDate.getMonthInChinese();
            String day = lunarDate.getDayInChinese();
            // The year's stem and branch indexes are each shifted by one before the library's GAN
            // and ZHI tables are read. The two results are then joined into the cyclical year
            // name.
            String tianGanDiZhiYear = LunarUtil.GAN[lunarDate.getYearGanIndex() + 1] + LunarUtil.ZHI[lunarDate.getYearZhiIndex() + 1];
            // The text has two lines. The first is the lunar month, then 月, then the day. The
            // second is the cyclical year, then 年, then the zodiac animal.
            dateDetailTv.setText(month + "月" + day + "\n" + tianGanDiZhiYear + "年 " + lunarDate.getYearShengXiao());
            dateTv.setTextColor(fontColor);
        } else {
            lunarInfoLayout.setVisibility(View.GONE);
            holidayInfoLayout.setVisibility(View.VISIBLE);
            holidayInfoContextLayout.removeAllViews();
            holidayTitleTv.setTextColor(fontColor);
            HolidayRepository holidayRepository = new HolidayRepository();
            // Rows are taken from the start of this list, so its order decides which three
            // holidays appear.
            List<HolidayCountdown> holidays = holidayRepository.getUpcoming();
            // count is the number of blank filler rows; real rows plus fillers always total 3. One
            // upcoming holiday gives 1 real row and 2 fillers; five give the first 3 and no fillers.
            int count = 0;
            // With no upcoming holidays, a single message row is added and then two fillers
            // follow.
            if (holidays.isEmpty()) {
                HolidayItemViews holidayItem = HolidayItemViews.create(this);
                // The message row uses the same bar color as the real holiday rows.
                holidayItem.colorBar.setBackgroundColor(-769226);
                holidayItem.titleText.views.setTextViewText(holidayItem.titleText.viewId, "今年已无假期");
                holidayItem.titleText.setTextColor(fontColor);
                holidayItem.dateText.views.setTextViewText(holidayItem.dateText.viewId, "期待新的一年");
                holidayItem.dateText.setTextColor(fontColor);
                // There is no countdown to show, so the day count and its unit are hidden.
                holidayItem.daysText.setVisibility(View.GONE);
                holidayItem.unitText.setVisibility(View.GONE);
                holidayInfoContextLayout.addView(holidayItem.root);
                // One message row plus two fillers keeps the panel at three rows.
                count = 2;
            } else {
                if (holidays.size() > 3) {
                    // More than three entries leave no fillers, and the loop below reads only
                    // indexes 0 to 2.
                    count = 0;
                } else {
                    count = 3 - holidays.size();
                }
                // This runs min(size, 3) times. Two holidays give count = 1, so two real rows are
                // added.
                for (int i = 0; i < 3 - count; i++) {
                    HolidayCountdown holidayEntry = holidays.get(i);
                    HolidayItemViews holidayItem = HolidayItemViews.create(this);
                    holidayItem.colorBar.setBackgroundColor(-769226);
                    holidayItem.titleText.setText(holidayEntry.holiday.name);
                    holidayItem.titleText.setTextColor(fontColor);
                    holidayItem.dateText.setText(holidayEntry.holiday.date);
                    holidayItem.dateText.setTextColor(fontColor);
                    // The day count is turned into text by string concatenation.
                    holidayItem.daysText.setText(holidayEntry.daysLeft + "");
                    holidayItem.daysText.setTextColor(fontColor);
                    holidayItem.daysText.setVisibility(View.VISIBLE);
                    holidayItem.unitText.setTextColor(fontColor);
                    holidayItem.unitText.setVisibility(View.VISIBLE);
                    holidayInfoContextLayout.addView(holidayItem.root);
                }
            }
            // Filler rows are added after the real or message rows, so any blank space ends up at
            // the bottom.
            for (int i = 0; i < count; i++) {
                HolidayItemViews holidayItem = HolidayItemViews.create(this);
                // Transparent text keeps the filler rows' height, so the panel size stays steady
                // while showing nothing.
                holidayItem.titleText.setTextColor(Color.TRANSPARENT);
                holidayItem.dateText.setTextColor(Color.TRANSPARENT);
                holidayItem.daysText.setTextColor(Color.TRANSPARENT);
                holidayItem.unitText.setTextColor(Color.TRANSPARENT);
                holidayInfoContextLayout.addView(holidayItem.root);
            }
        }

        // Inside a list host, the click is wrapped into a fill-in intent tied to the parent
        // layout. Outside a list, the parent gets its own click action, and the calendar area gets
        // an empty fill-in intent.
        if (isHostedInList()) {
            Intent listIntent = new Intent();
            Intent intent = ViewRefUtils.wrapClickIntent(parentLayout.views, parentLayout.viewId, listIntent);
            calendarLayout.views.setFillInIntent(calendarLayout.viewId, intent);
        } else {
            parentLayout.setClickAction(createClickAction());
            Intent intent = new Intent();
            calendarLayout.views.setFillInIntent(calendarLayout.viewId, intent);
        }
        // The returned layout already holds the background, the day grid and the chosen side
        // panel.
        return view;
    }
}
