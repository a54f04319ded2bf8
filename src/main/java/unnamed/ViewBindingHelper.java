package unnamed;

import android.content.Intent;

import java.util.Map;

/** Each put method puts the given view into the map under its id and returns a view for the next id. */
public class ViewBindingHelper {
    public static ImageViewBinding putAndBindImage(int id, Map<Integer, ? super ViewCell> map, ViewCell cell, BaseRemoteViews views, int nextId) {
        map.put(id, cell);
        return new ImageViewBinding(views, nextId);
    }

    public static ViewGroupBinding putAndBindGroup(int id, Map<Integer, ? super ViewCell> map, ViewCell cell, BaseRemoteViews views, int nextId) {
        map.put(id, cell);
        return new ViewGroupBinding(views, nextId);
    }

    public static TextViewBinding putAndBindText(int id, Map<Integer, ? super ViewCell> map, ViewCell cell, BaseRemoteViews views, int nextId) {
        map.put(id, cell);
        return new TextViewBinding(views, nextId);
    }

    /** Sets the click intent on the view and returns a new intent for the next one. */
    public static Intent bindClickIntent(BaseRemoteViews views, int viewId, Intent intent) {
        return CellChains.setFillInThenNew(views, viewId, intent);
    }

    public static void bindEmptyClickIntent(BaseRemoteViews views, int viewId) {
        views.setOnClickFillInIntent(viewId, new Intent());
    }
}
