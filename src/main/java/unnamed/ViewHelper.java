package unnamed;

import android.content.Intent;

import java.util.Map;

/** Each bind method puts the given view into the map under its id and returns a view for the next id. */
public class ViewHelper {
    public static ViewItem bindText(int id, Map<Integer, ? super ViewCell> map, ViewCell cell, BaseRemoteViews views, int nextId) {
        map.put(id, cell);
        return new ViewItem(views, nextId);
    }

    public static ViewItem bindImage(int id, Map<Integer, ? super ViewCell> map, ViewCell cell, BaseRemoteViews views, int nextId) {
        return bindText(id, map, cell, views, nextId);
    }

    public static ViewItem bindRoot(int id, Map<Integer, ? super ViewCell> map, ViewCell cell, BaseRemoteViews views, int nextId) {
        return bindText(id, map, cell, views, nextId);
    }

    /** Sets the click intent on the view and returns a new intent for the next one. */
    public static Intent applyClickIntent(BaseRemoteViews views, int viewId, Intent intent) {
        return CellChains.setFillInThenNew(views, viewId, intent);
    }
}
