/*
 * ListAction value carrying the adapter position of a row whose frequency control was tapped;
 * equality and hash use only that position.
 */
package app.drafts;

public final class FrequencyClick extends ListAction {
    public final int position;

    public FrequencyClick(int i) {
        this.position = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FrequencyClick)) {
            return false;
        }
        return this.position == ((FrequencyClick) obj).position;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.position);
    }

    @Override
    public final String toString() {
        // For position 2 this gives "Frequency(position=2)".
        return new StringBuilder("Frequency(position=").append(this.position).append(')').toString();
    }
}
