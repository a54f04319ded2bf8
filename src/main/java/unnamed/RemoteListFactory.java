package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a widget's list: loadItems gives the items, createItemView the RemoteViews of one
 * (built with its position). Each method is declared under both names the widgets override; the
 * RenderData ones, which the list service calls, delegate to the others.
 */
public class RemoteListFactory<T> {
    public List<T> loadItems(RenderData params) {
        return loadItems((ListRenderParams) params);
    }

    public List<T> loadItems(ListRenderParams params) {
        return new ArrayList<>();
    }

    public BaseRemoteViews createItemView(RenderData params, int position, T item) {
        return createItemViews(params, position, item);
    }

    public BaseRemoteViews createItemViews(ListRenderParams params, int position, T item) {
        return null;
    }

    public int getViewTypeCount() {
        return 1;
    }
}
