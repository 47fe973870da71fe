package app.drafts;

/**
 * List action for an edit-full-screen tap. Equality and hash depend only on the row position.
 */
public final class EditFullClick extends ListAction {
    public final int position;

    public EditFullClick(int i) {
        this.position = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EditFullClick)) {
            return false;
        }
        return this.position == ((EditFullClick) obj).position;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.position);
    }

    @Override
    public final String toString() {
        return new StringBuilder("EditFull(position=").append(this.position).append(')').toString();
    }
}
