/*
 * Flattens sections into one list of rows for a RecyclerView. Each section gives an optional
 * header row, a section row and, when expanded, one row per child. getItemCount rebuilds the
 * position map that getItemViewType, onBindViewHolder and toggleSection read, so it must run after
 * the data changes and before those methods. Subclasses supply the counts and the holder creation
 * and binding.
 */
package sections;

import app.callbacks.ClickListener;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SectionedAdapter extends RecyclerView.Adapter {
    // 1 marks an expanded section, 0 a collapsed one
    public final SparseIntArray expandedStates = new SparseIntArray();
    /**
     * Maps each adapter position to its row description. It is cleared and refilled on every
     * getItemCount call.
     */
    public final SparseArray<ItemPosition> items = new SparseArray<>();

    /**
     * Makes default expansion happen once: on the first count that finds at least one section.
     */
    public boolean initialized;

    @Override
    public final int getItemCount() {
        items.clear();

        int overallItemCount = 0;

        final int sectionCount = getSectionCount();
        if (sectionCount > 0 && !initialized) {
            initialized = true;
            if (shouldExpandByDefault()) {
                final int totalCount = getSectionCount();
                for (int i = 0; i < totalCount; i++) {
                    expandedStates.put(i, 1);
                }
            }
        }

        final int sectionCountFinal = getSectionCount();
        // Example: section 0 has a header and 3 children and is expanded, and section 1 has no
        // header and is collapsed. The rows are header(0) at 0, section(0) at 1, children 0 to 2
        // with group 0 at 2 to 4, and section(1) at 5, so the count returns 6.
        for (int i = 0; i < sectionCountFinal; i++) {
            if (hasHeader(i)) {
                items.put(overallItemCount++, new ItemPosition(i, SectionedAdapter.ViewType.HEADER, -1));
            }

            items.put(overallItemCount++, new ItemPosition(i, SectionedAdapter.ViewType.SECTION, -1));
            final int count = getItemCountInSection(i);
            // SparseIntArray returns 0 for absent keys, so a section never expanded counts as
            // collapsed.
            if (expandedStates.get(i) != 0) {
                for (int j = 0; j < count; j++) {
                    // For a child row, index is its position within the section and groupIndex is
                    // the section.
                    items.put(overallItemCount++, new ItemPosition(j, SectionedAdapter.ViewType.CHILD, i));
                }
            }
        }
        return overallItemCount;
    }

    @Override
    public final int getItemViewType(final int position) {
        // Reads the map built by the latest getItemCount.
        return items.get(position).type;
    }

    public boolean shouldExpandByDefault() {
        return false;
    }

    /**
     * Expects the position of a section row. Its children follow it directly, so the inserted or
     * removed range starts at position + 1 and spans the section's current child count. The final
     * notifyItemChanged redraws the section row for its new state.
     */
    public void toggleSection(final int position) {
        final ItemPosition info = items.get(position);
        final int sectionIndex = info.index;
        final int itemCount = getItemCountInSection(sectionIndex);
        if (expandedStates.get(sectionIndex) == 0) {
            expandedStates.put(sectionIndex, 1);
            notifyItemRangeInserted(position + 1, itemCount);
        } else {
            expandedStates.put(sectionIndex, 0);
            notifyItemRangeRemoved(position + 1, itemCount);
        }
        notifyItemChanged(position);
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i) {
        final int viewType = getItemViewType(i);
        // Header and section rows keep their section in index and have groupIndex -1.
        final int bundle = items.get(i).index;
        final int parentPosition = items.get(i).groupIndex;
        switch (viewType) {
            // Unknown view types are bound as children.
            default:
            case ViewType.CHILD:
                bindChild(viewHolder, parentPosition, bundle);
                break;
            case ViewType.HEADER:
                bindHeader(viewHolder, bundle);
                break;
            case ViewType.SECTION:
                bindSectionHolder(viewHolder, bundle);
                break;
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, final int i) {
        RecyclerView.ViewHolder result;
        switch (i) {
            default:
            case ViewType.CHILD:
                result = createChildViewHolder(viewGroup, i);
                break;
            case ViewType.HEADER:
                result = createHeaderViewHolder(viewGroup, i);
                break;
            case ViewType.SECTION:
                // Only section rows get a click listener, built from the new holder and this
                // adapter.
                result = createSectionViewHolder(viewGroup);
                result.itemView.setOnClickListener(new ClickListener(1, result, this));
                break;
        }
        return result;
    }

    public abstract int getSectionCount();

    public abstract int getItemCountInSection(int section);

    public abstract boolean hasHeader(int section);

    public abstract void bindSectionHolder(RecyclerView.ViewHolder holder, int sectionIndex);

    public abstract void bindChild(RecyclerView.ViewHolder holder, int sectionIndex, int itemIndex);

    public abstract void bindHeader(RecyclerView.ViewHolder holder, int sectionIndex);

    public abstract RecyclerView.ViewHolder createSectionViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder createChildViewHolder(ViewGroup parent, int viewType);

    public abstract RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType);

    /**
     * View types reported by getItemViewType and received by onCreateViewHolder.
     */
    private static final class ViewType {
        private static final int SECTION = 0;
        private static final int CHILD = 1;
        private static final int HEADER = 2;
    }
}
