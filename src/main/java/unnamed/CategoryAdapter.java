/*
 * Feeds a spinner with categories, showing each one's name. Both the closed view and the drop-down
 * rows go through one bind method, which differs only in the platform layout it inflates.
 * Positions index straight into the adapter's list.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** The categories of a spinner, by name. Keeps its own copy of the list it is given. */
public class CategoryAdapter extends BaseAdapter {
    public final List<Category> items;
    private final LayoutInflater inflater;

    public CategoryAdapter(Context context, List<Category> items) {
        // Copies the list, so later changes to the caller's list do not reach the spinner. The
        // public field can still be changed directly.
        this.items = new ArrayList<>(items);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Category getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids change if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent, android.R.layout.simple_spinner_item);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item);
    }

    private View bind(int position, View view, ViewGroup parent, int layout) {
        // Reuses a recycled view when one is given and inflates otherwise. The cast relies on the
        // platform spinner layouts having a TextView as their root.
        TextView text = (TextView) (view != null ? view : inflater.inflate(layout, parent, false));
        text.setText(items.get(position).name);
        return text;
    }
}
