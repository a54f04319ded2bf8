package unnamed;

import android.content.Intent;

import java.util.Map;

/** Each method puts the given view into the map under its id and returns a view for the next id. */
public class CellChains {
    public static TextViewCell putThenText(int id, Map<Integer, ? super ViewCell> map, ViewCell cell, BaseRemoteViews views, int nextId) {
        map.put(id, cell);
        return new TextViewCell(views, nextId);
    }

    public static TextViewCell putImageThenText(int id, Map<Integer, ? super ViewCell> map, ViewCell cell, BaseRemoteViews views, int nextId) {
        return putThenText(id, map, cell, views, nextId);
    }

    public static TextViewCell putBackgroundThenText(int id, Map<Integer, ? super ViewCell> map, ViewCell cell, BaseRemoteViews views, int nextId) {
        return putThenText(id, map, cell, views, nextId);
    }

    public static TextViewCell putTextThenText(int id, Map<Integer, ? super ViewCell> map, ViewCell cell, BaseRemoteViews views, int nextId) {
        return putThenText(id, map, cell, views, nextId);
    }

    public static ImageCell putParentThenImage(int id, Map<Integer, ? super ViewCell> map, ViewCell cell, BaseRemoteViews views, int nextId) {
        map.put(id, cell);
        return new ImageCell(views, nextId);
    }

    public static ImageCell putLayoutThenImage(int id, Map<Integer, ? super ViewCell> map, ViewCell cell, BaseRemoteViews views, int nextId) {
        return putParentThenImage(id, map, cell, views, nextId);
    }

    public static ViewCell putImageThenFrame(int id, Map<Integer, ? super ViewCell> map, ViewCell cell, BaseRemoteViews views, int nextId) {
        map.put(id, cell);
        return new ContainerCell(views, nextId);
    }

    /** Sets the click intent on the view and returns a new intent for the next one. */
    public static Intent setFillInThenNew(BaseRemoteViews views, int viewId, Intent intent) {
        views.setOnClickFillInIntent(viewId, intent);
        return new Intent();
    }
}
