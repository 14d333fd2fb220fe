/*
 * Base for the list adapters here. It holds a context and a mutable list of items, and answers the
 * count, item and id queries from that list, treating a null list as empty. Subclasses only write
 * getView: they inflate rows through getInflater and find child views through ViewHolder.findView,
 * which caches each lookup on the row. The list-changing methods do not notify observers.
 */
package app.ui.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;

import androidx.annotation.IdRes;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
    public Context context;
    public List<T> items;

    public BaseListAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * With no list held, the given list object itself is adopted; otherwise its elements are
     * appended to the held list. Passing null while a list is held makes addAll throw
     * NullPointerException.
     */
    public void addItems(List<T> items) {
        if (this.items == null) {
            this.items = items;
        } else {
            this.items.addAll(items);
        }
    }

    public LayoutInflater getInflater() {
        return LayoutInflater.from(context);
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * Replaces the contents in place, so the held list object stays the same and the caller's list
     * is only copied from. A null argument just clears the held list.
     */
    public void setItems(List<T> items) {
        if (this.items == null) {
            this.items = items;
        } else {
            this.items.clear();
            if (items != null) {
                this.items.addAll(items);
            }
        }
    }

    /**
     * reset=true swaps in the new reference, so a null argument makes the adapter empty;
     * reset=false copies the contents through setItems.
     */
    public void updateItems(List<T> items, boolean reset) {
        if (reset) {
            this.items = items;
        } else {
            setItems(items);
        }
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // The position must be within 0..size-1, or List.get throws.
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an item's id changes when earlier items are added or
        // removed.
        return position;
    }

    public static class ViewHolder {
        // Looks up child views once and caches them in the view's tag.
        @SuppressWarnings("unchecked")
        public static <T extends View> T findView(
                View view,
                @IdRes int resViewId) {

            // The row's tag must be unset or already hold this SparseArray; any other tag object
            // makes this cast throw ClassCastException.
            SparseArray<View> array;
            if ((array = (SparseArray<View>) view.getTag()) == null) {
                array = new SparseArray<>();
                view.setTag(array);
            }

            View childView;
            // A view that findViewById cannot find is cached as null, so it is searched for again
            // on every later call.
            if ((childView = array.get(resViewId)) == null) {
                childView = view.findViewById(resViewId);
                array.put(resViewId, childView);
            }

            // The caller's target type picks T. A wrong type throws ClassCastException where the
            // result is assigned.
            return (T) childView;
        }
    }
}
