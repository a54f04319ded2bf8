package unnamed;

import com.example.raccoon.dialogwidget.R;

import java.util.List;

/** A grid of items: a column of rows, each a RemoteViews holding the RemoteViews of its items. */
public class DayGridViews<T> extends WidgetRemoteViews {
    /** Makes the RemoteViews of one item. */
    public interface Binder<T> {
        BaseRemoteViews bind(T item);
    }

    private final Binder<T> binder;
    private final int columns, rows;

    public DayGridViews(BaseWidget widget, Binder<T> binder, int columns, int rows) {
        super(widget, R.layout.appwidget_calendar_day_grid);
        this.binder = binder;
        this.columns = columns;
        this.rows = rows;
    }

    public void setItems(List<T> items) {
        for (int r = 0; r < rows; r++) {
            BaseRemoteViews row = new BaseRemoteViews(widget, R.layout.appwidget_calendar_day_row);
            for (int c = 0; c < columns; c++) {
                row.addView(R.id.day_row, binder.bind(items.get(r * columns + c)));
            }
            addView(R.id.day_grid, row);
        }
    }
}
