/*
 * Keeps its own copy of the items. The framework asks for holders through onCreateViewHolder and
 * for rows through onBindViewHolder, which pass the parent's context or the item at that position
 * on to the two abstract hooks.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over a plain list of items. Subclasses create the row holder and bind one item to
 * it; submitList replaces the whole list.
 */
public abstract class RecyclerListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * Starts empty, so getItemCount is 0 until submitList is called.
     */
    private List<T> items = new ArrayList<>();

    public abstract VH onCreateItemHolder(Context context, ViewGroup parent, int viewType);

    public abstract void onBindItem(VH holder, int position, T item);

    /**
     * The list is copied, so callers may keep adding to their own list; null shows nothing.
     */
    public void submitList(List<T> list) {
        items = list == null ? new ArrayList<>() : new ArrayList<>(list);
        // Redraws every row, since no difference between the old and new list is computed.
        notifyDataSetChanged();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateItemHolder(parent.getContext(), parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        onBindItem(holder, position, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
