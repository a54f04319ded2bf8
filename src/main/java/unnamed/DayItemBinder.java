/*
 * Builds one RemoteViews cell per day of the calendar grid. The constructor draws a single rounded
 * marker bitmap in the highlight colour, and every today cell reuses it. Each bind compares the
 * day with today by year, month and day, then picks the text colour and sets the day number. It
 * fills or hides the lunar line and places the marker only behind today.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.nlf.calendar.Solar;

/**
 * Draws a day of the grid: its number (dim outside the month, white on a rounded marker in the
 * highlight colour for today) and, when showLunar, the lunar day under it.
 */
public class DayItemBinder implements DayGridViews.Binder<DayItem> {
    private final BaseWidget widget;
    private final int fontColor, fontSize;
    private final boolean showLunar;
    private final Solar today;
    private final Bitmap marker;

    public DayItemBinder(BaseWidget widget, int fontColor, int fontSize, int radius, boolean showLunar, Solar today, StyleTable table) {
        this.widget = widget;
        this.fontColor = fontColor;
        this.fontSize = fontSize;
        this.showLunar = showLunar;
        this.today = today;
        // The marker is a 36dp square. For example, at density 2.75 it is 99 pixels.
        int size = DisplayUtils.dpToPx(widget.context, 36);
        // The corner radius comes in dp and is converted to pixels with the same density as the
        // square.
        float r = DisplayUtils.dpToPx(widget.context, radius);
        marker = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(HighlightColorOption.get(table, 6323595, 255));
        new Canvas(marker).drawRoundRect(0, 0, size, size, r, r, paint);
    }

    @Override
    public BaseRemoteViews bind(DayItem item) {
        BaseRemoteViews views = new BaseRemoteViews(widget, R.layout.appwidget_calendar_day_item);
        boolean isToday = item.solar.getYear() == today.getYear() && item.solar.getMonth() == today.getMonth() && item.solar.getDay() == today.getDay();
        // Today is white on the marker, days in the month use the font colour, and other days keep
        // its RGB with alpha 0x55. For example, 0xFF222222 becomes 0x55222222.
        int color = isToday ? 0xFFFFFFFF : item.inMonth ? fontColor : (fontColor & 0xFFFFFF) | 0x55000000;
        views.setTextViewText(R.id.day_tv, String.valueOf(item.solar.getDay()));
        views.setTextColor(R.id.day_tv, color);
        views.setTextViewTextSize(R.id.day_tv, TypedValue.COMPLEX_UNIT_SP, fontSize);
        if (showLunar) {
            views.setTextViewText(R.id.lunar_tv, item.solar.getLunar().getDayInChinese());
            views.setTextColor(R.id.lunar_tv, color);
            // Sets the lunar text at 60 percent of the date size, so 14sp gives 8.4sp.
            views.setTextViewTextSize(R.id.lunar_tv, TypedValue.COMPLEX_UNIT_SP, fontSize * 0.6f);
        } else {
            views.setViewVisibility(R.id.lunar_tv, View.GONE);
        }
        if (isToday) {
            // Only today sets the background image, and other days keep the layout's own day_bg.
            views.setImageViewBitmap(R.id.day_bg, marker);
        }
        return views;
    }
}
