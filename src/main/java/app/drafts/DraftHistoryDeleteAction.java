/*
 * DraftAction value carrying the DraftHistory entry to delete; equals, hashCode and toString all
 * defer to that entry, so two actions built from equal entries are equal.
 */
package app.drafts;

import nortero.details.main.store.entities.DraftHistory;

public final class DraftHistoryDeleteAction extends DraftAction {
    public final DraftHistory draftHistory;

    public DraftHistoryDeleteAction(DraftHistory draftHistory2) {
        this.draftHistory = draftHistory2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The type is checked first, so an action of another DraftAction type never equals this
        // one, even when it wraps similar data.
        if (!(obj instanceof DraftHistoryDeleteAction)) {
            return false;
        }
        DraftHistoryDeleteAction draftHistoryDeleteAction = (DraftHistoryDeleteAction) obj;
        return this.draftHistory.equals(draftHistoryDeleteAction.draftHistory);
    }

    @Override
    public final int hashCode() {
        return this.draftHistory.hashCode();
    }

    @Override
    public final String toString() {
        return "DraftHistoryDelete(draftHistory=" + this.draftHistory + ")";
    }
}
