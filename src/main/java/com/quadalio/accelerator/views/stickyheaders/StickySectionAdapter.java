/*
 * Maps a flat RecyclerView position to a section and a row by walking the sections and summing
 * rowsInSection, which counts the header plus the items unless the section is collapsed.
 * getItemCount, getItemViewType and onBindViewHolder each repeat that walk, so every lookup grows
 * with the number of sections. Collapse state is a set of section indices, and every change
 * redraws the whole list. Subclasses work only with section and item indices.
 */
package com.quadalio.accelerator.views.stickyheaders;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.Set;

/**
 * Adapter over sections: each section is a header row followed by its item rows. A collapsed
 * section shows only its header. Subclasses give the section and item counts and create and bind
 * the header and item holders; positions are worked out from those counts on every lookup.
 */
public abstract class StickySectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;

    /**
     * Keyed by index, not by content: after sections are removed or reordered, a stored index
     * marks whatever section now sits there.
     */
    private final Set<Integer> collapsedSections = new HashSet<>();

    public static class BaseHeaderViewHolder extends RecyclerView.ViewHolder {
        public BaseHeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class BaseItemViewHolder extends RecyclerView.ViewHolder {
        public BaseItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    public abstract int getSectionCount();

    public abstract int getItemCountInSection(int section);

    /**
     * Whether the section starts with a header row.
     */
    public boolean isSectionHeader(int section) {
        // Returning false makes a section start directly with its items; position and item math
        // then skip the header row.
        return true;
    }

    public abstract BaseHeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerType);

    public abstract void onBindHeaderViewHolder(BaseHeaderViewHolder holder, int section, int headerType);

    public abstract BaseItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemType);

    public abstract void onBindItemViewHolder(BaseItemViewHolder holder, int section, int itemPosition, int itemType);

    public boolean isSectionCollapsed(int section) {
        return collapsedSections.contains(section);
    }

    public void setSectionCollapsed(int section, boolean collapsed) {
        // Returns early so an unchanged state causes no redraw.
        if (isSectionCollapsed(section) == collapsed) {
            return;
        }
        if (collapsed) {
            collapsedSections.add(section);
        } else {
            collapsedSections.remove(section);
        }
        notifyDataSetChanged();
    }

    /**
     * Call after sections were added, removed or changed their item counts.
     */
    public void notifyAllSectionsDataSetChanged() {
        notifyDataSetChanged();
    }

    public void notifySectionDataSetChanged(int section) {
        notifyDataSetChanged();
    }

    /**
     * Example: a section with a header and 3 items has 4 rows, or 1 row when collapsed.
     */
    private int rowsInSection(int section) {
        int rows = isSectionHeader(section) ? 1 : 0;
        if (!isSectionCollapsed(section)) {
            rows += getItemCountInSection(section);
        }
        return rows;
    }

    /**
     * Returns the section holding the row at this adapter position, or -1 if there is none.
     */
    public int getSectionForAdapterPosition(int adapterPosition) {
        if (adapterPosition < 0) {
            return -1;
        }
        int start = 0;
        int count = getSectionCount();
        for (int section = 0; section < count; section++) {
            int rows = rowsInSection(section);
            // Example: sections of 4, 1 and 3 rows start at 0, 4 and 5; position 4 is section 1's
            // only row, and position 8 is past the end.
            if (adapterPosition < start + rows) {
                return section;
            }
            start += rows;
        }
        // Reached only for positions at or beyond getItemCount.
        return -1;
    }

    /**
     * Row index of the position inside its section (the header, if any, is row 0).
     */
    private int rowInSection(int adapterPosition, int section) {
        // Sums the rows of all earlier sections to find where this section starts. section must be
        // the one getSectionForAdapterPosition returned for the same position.
        int start = 0;
        for (int s = 0; s < section; s++) {
            start += rowsInSection(s);
        }
        return adapterPosition - start;
    }

    @Override
    public int getItemCount() {
        int total = 0;
        int count = getSectionCount();
        for (int section = 0; section < count; section++) {
            total += rowsInSection(section);
        }
        return total;
    }

    @Override
    public int getItemViewType(int position) {
        int section = getSectionForAdapterPosition(position);
        // Only row 0 of a section that has a header is a header. With sections of 4, 1 and 3 rows,
        // positions 0, 4 and 5 are headers.
        return isSectionHeader(section) && rowInSection(position, section) == 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // Both create methods receive type 0, so subclasses see one header type and one item
            // type.
            return onCreateHeaderViewHolder(parent, 0);
        }
        return onCreateItemViewHolder(parent, 0);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int section = getSectionForAdapterPosition(position);
        int row = rowInSection(position, section);
        // The holder's class decides between header and item binding, which matches
        // getItemViewType because onCreateViewHolder built the holder from that type.
        if (holder instanceof BaseHeaderViewHolder) {
            onBindHeaderViewHolder((BaseHeaderViewHolder) holder, section, 0);
        } else {
            // Subtracts the header so item indices start at 0: in a 4-row section, row 3 becomes
            // item 2.
            int itemPosition = isSectionHeader(section) ? row - 1 : row;
            onBindItemViewHolder((BaseItemViewHolder) holder, section, itemPosition, 0);
        }
    }
}
