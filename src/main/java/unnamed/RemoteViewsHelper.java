package unnamed;

import android.content.Intent;

import java.util.Map;

/** Each method puts the given view into the map under its id and returns a view for the next id. */
public class RemoteViewsHelper {
    public static ImageRemoteView imageAfterLayout(int id, Map<Integer, RemoteView> map, RemoteView view, BaseRemoteViews views, int nextId) {
        map.put(id, view);
        return new ImageRemoteView(views, nextId);
    }

    public static ImageRemoteView imageAfterImage(int id, Map<Integer, RemoteView> map, RemoteView view, BaseRemoteViews views, int nextId) {
        return imageAfterLayout(id, map, view, views, nextId);
    }

    public static ImageRemoteView imageAfterText(int id, Map<Integer, RemoteView> map, RemoteView view, BaseRemoteViews views, int nextId) {
        return imageAfterLayout(id, map, view, views, nextId);
    }

    public static RemoteView viewAfterImage(int id, Map<Integer, RemoteView> map, RemoteView view, BaseRemoteViews views, int nextId) {
        map.put(id, view);
        return new RemoteView(views, nextId);
    }

    public static TextRemoteView textAfterImage(int id, Map<Integer, RemoteView> map, RemoteView view, BaseRemoteViews views, int nextId) {
        map.put(id, view);
        return new TextRemoteView(views, nextId);
    }

    public static TextRemoteView textAfterText(int id, Map<Integer, RemoteView> map, RemoteView view, BaseRemoteViews views, int nextId) {
        return textAfterImage(id, map, view, views, nextId);
    }

    /** Sets the click intent on the view and returns a new intent for the next one. */
    public static Intent chainClickIntent(BaseRemoteViews views, int viewId, Intent intent) {
        return CellChains.setFillInThenNew(views, viewId, intent);
    }
}
