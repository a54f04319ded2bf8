package unnamed;

import android.content.Intent;

import java.util.Map;

/** Each put method puts the given view into the map under its id and returns a view for the next id. */
public class Outlines {
    public static ImageElement putAndNewImage(int id, Map<Integer, ? super ViewCell> map, ViewCell cell, BaseRemoteViews views, int nextId) {
        map.put(id, cell);
        return new ImageElement(views, nextId);
    }

    public static ViewElement putAndNewView(int id, Map<Integer, ? super ViewCell> map, ViewCell cell, BaseRemoteViews views, int nextId) {
        map.put(id, cell);
        return new ViewElement(views, nextId);
    }

    public static TextElement putAndNewText(int id, Map<Integer, ? super ViewCell> map, ViewCell cell, BaseRemoteViews views, int nextId) {
        map.put(id, cell);
        return new TextElement(views, nextId);
    }

    /** Sets the click intent on the view and returns a new intent for the next one. */
    public static Intent setClickAndNewIntent(BaseRemoteViews views, int viewId, Intent intent) {
        return CellChains.setFillInThenNew(views, viewId, intent);
    }
}
