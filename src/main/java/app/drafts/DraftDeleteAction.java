/*
 * DraftAction value carrying the Draft to delete; equality, hash and text all defer to that draft,
 * so actions built from equal drafts act as the same key.
 */
package app.drafts;

import nortero.details.main.store.entities.Draft;

public final class DraftDeleteAction extends DraftAction {
    public final Draft draft;

    public DraftDeleteAction(Draft draft2) {
        this.draft = draft2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DraftDeleteAction)) {
            return false;
        }
        DraftDeleteAction draftDeleteAction = (DraftDeleteAction) obj;
        // A null draft makes this call throw NullPointerException, because the constructor stores
        // the draft without a check.
        return this.draft.equals(draftDeleteAction.draft);
    }

    @Override
    public final int hashCode() {
        return this.draft.hashCode();
    }

    @Override
    public final String toString() {
        return "DraftDelete(draft=" + this.draft + ")";
    }
}
