package unnamed;

import com.example.raccoon.dialogwidget.R;

/** A row of the holiday list: colour bar, name, date, days left and unit; root is its RemoteViews. */
public class HolidayItemViews {
    public final BaseRemoteViews root;
    public final ViewCell colorBar, titleText, dateText, daysText, unitText;

    public HolidayItemViews(BaseWidget widget) {
        root = new BaseRemoteViews(widget, R.layout.appwidget_calendar_holiday_item);
        colorBar = new ImageRef(root, R.id.holiday_bar);
        titleText = new TextRef(root, R.id.holiday_name_tv);
        dateText = new TextRef(root, R.id.holiday_date_tv);
        daysText = new TextRef(root, R.id.holiday_days_tv);
        unitText = new TextRef(root, R.id.holiday_unit_tv);
    }

    public static HolidayItemViews create(BaseWidget widget) {
        return new HolidayItemViews(widget);
    }
}
