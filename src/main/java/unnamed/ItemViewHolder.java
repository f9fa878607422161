/*
 * Wraps one inflated list row and finds its child views by id when asked.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder for RecyclerListAdapter: inflates the row layout into the list and looks its views
 * up by id.
 */
public class ItemViewHolder extends RecyclerView.ViewHolder {

    public ItemViewHolder(int layoutId, ViewGroup parent) {
        // The parent supplies the layout params, but attachToRoot is false because RecyclerView
        // attaches rows itself.
        super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    public View getView(int id) {
        // Nothing is cached: each call searches the row again, and an unknown id gives null.
        return itemView.findViewById(id);
    }

    /**
     * Returns this holder so calls can be chained.
     */
    public ItemViewHolder setText(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
        return this;
    }
}
