package app.drafts;

/**
 * List action for an edit tap (edit in the Input tab). Equality and hash depend only on the row position.
 */
public final class EditClick extends ListAction {
    public final int position;

    public EditClick(int i) {
        this.position = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EditClick)) {
            return false;
        }
        return this.position == ((EditClick) obj).position;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.position);
    }

    @Override
    public final String toString() {
        return new StringBuilder("Edit(position=").append(this.position).append(')').toString();
    }
}
