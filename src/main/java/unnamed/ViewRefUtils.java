package unnamed;

import android.content.Intent;

import java.util.Map;

/** Each put method puts the given view into the map under its id and returns a view for the next id. */
public class ViewRefUtils {
    public static TextRef putAndNextText(int id, Map<Integer, ? super ViewCell> map, ViewRef ref, BaseRemoteViews views, int nextId) {
        map.put(id, ref);
        return new TextRef(views, nextId);
    }

    public static TextRef putTextAndNextText(int id, Map<Integer, ? super ViewCell> map, TextRef ref, BaseRemoteViews views, int nextId) {
        return putAndNextText(id, map, ref, views, nextId);
    }

    /** Sets the click intent on the view and returns a new intent for the next one. */
    public static Intent wrapClickIntent(BaseRemoteViews views, int viewId, Intent intent) {
        return CellChains.setFillInThenNew(views, viewId, intent);
    }
}
