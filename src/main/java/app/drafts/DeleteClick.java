/*
 * ListAction value carrying the adapter position of a row whose delete control was tapped;
 * equality and hash use only that position, so two clicks on the same row compare equal.
 */
package app.drafts;

public final class DeleteClick extends ListAction {
    public final int position;

    public DeleteClick(int i) {
        this.position = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeleteClick)) {
            return false;
        }
        return this.position == ((DeleteClick) obj).position;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.position);
    }

    @Override
    public final String toString() {
        // For position 3 this gives "Delete(position=3)".
        return new StringBuilder("Delete(position=").append(this.position).append(')').toString();
    }
}
