/*
 * Shows a RemoteListFactory's rows inside a ListView the app draws itself. refresh loads the items
 * through the factory and notifies the list. getView builds each row's RemoteViews with the
 * factory and inflates it with apply. The item list starts empty, so nothing shows until refresh
 * or reload is called.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/** The rows of a list factory applied in the app, for a list view that the app shows itself. */
public class PreviewListAdapter<T> extends BaseAdapter {
    private final RenderData params;
    private final RemoteListFactory<T> factory;
    private List<T> items = new ArrayList<>();

    public PreviewListAdapter(RenderParams params, RemoteListFactory<T> factory) {
        // params must be a RenderData; any other RenderParams fails here with a
        // ClassCastException.
        this.params = (RenderData) params;
        this.factory = factory;
    }

    /** Loads the rows. */
    public void refresh() {
        items = factory.loadItems(params);
        notifyDataSetChanged();
    }

    public void reload() {
        refresh();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so the same id may name a different item after a refresh.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return factory.createItemView(params, position, items.get(position)).apply(parent.getContext(), parent);
    }
}
