/*
 * ListAction value carrying the adapter position of a row whose more-stats control was tapped;
 * equality and hash use only that position.
 */
package app.drafts;

public final class MoreStatsClick extends ListAction {
    public final int position;

    public MoreStatsClick(int i) {
        this.position = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MoreStatsClick)) {
            return false;
        }
        return this.position == ((MoreStatsClick) obj).position;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.position);
    }

    @Override
    public final String toString() {
        // For position 4 this gives "MoreStats(position=4)".
        return new StringBuilder("MoreStats(position=").append(this.position).append(')').toString();
    }
}
