/*
 * Immutable action carrying a draft id with value equality: two instances are equal when their ids
 * match, and the string form shows the id.
 */
package textcounter.actions;

public final class DeleteDraft extends Action {
    public final long draftId;

    public DeleteDraft(long draftId) {
        this.draftId = draftId;
    }

    @Override
    public int hashCode() {
        // Long.hashCode XORs the high and low 32 bits, so equal ids always hash alike, matching
        // equals.
        return Long.valueOf(draftId).hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof DeleteDraft)) {
            return false;
        }
        DeleteDraft other = (DeleteDraft) obj;
        return draftId == other.draftId;
    }

    @Override
    public String toString() {
        return new StringBuilder().append("DeleteDraft(id=").append(draftId).append(')').toString();
    }
}
