package unnamed;

import android.content.Intent;

import java.util.Map;

/** Each put method puts the given view into the map under its id and returns a text view for the next id. */
public class RemoteViewHelper {
    public static RemoteTextView putImageAndCreateText(int id, Map<Integer, ? super ViewCell> map, ViewCell view, BaseRemoteViews views, int nextId) {
        map.put(id, view);
        return new RemoteTextView(views, nextId);
    }

    public static RemoteTextView putTextAndCreateText(int id, Map<Integer, ? super ViewCell> map, ViewCell view, BaseRemoteViews views, int nextId) {
        return putImageAndCreateText(id, map, view, views, nextId);
    }

    /** Sets the click intent on the view and returns a new intent for the next one. */
    public static Intent chainFillInIntent(BaseRemoteViews views, int viewId, Intent intent) {
        return CellChains.setFillInThenNew(views, viewId, intent);
    }
}
