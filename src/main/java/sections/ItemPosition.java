/*
 * Immutable key for one flattened adapter row. It holds the row's index, its view type and its
 * owning section (groupIndex). Two instances with equal fields are equal and hash alike.
 */
package sections;

import androidx.annotation.NonNull;

public final class ItemPosition {
    public final int index;
    public final int type;
    public final int groupIndex;

    public ItemPosition(final int index, final int type, final int groupIndex) {
        this.index = index;
        this.type = type;
        this.groupIndex = groupIndex;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) return true;

        final boolean sameType = obj instanceof ItemPosition;
        if (sameType) {
            final ItemPosition that = (ItemPosition) obj;
            return index == that.index &&
                    type == that.type &&
                    groupIndex == that.groupIndex;
        } else return false;

    }

    @Override
    public int hashCode() {
        // Combines the fields with 31 as the multiplier, for example index 1, type 2, group 3
        // gives (1·31+2)·31+3 = 1026.
        int result = index;
        result = 31 * result + type;
        result = 31 * result + groupIndex;
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        // The label reads "ViewType" even though it prints all three fields.
        return "ViewType(" +
                        "index=" + index +
                        ", type=" + type +
                        ", groupIndex=" + groupIndex +
                        ')';
    }
}
