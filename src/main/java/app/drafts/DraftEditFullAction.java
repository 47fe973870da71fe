/*
 * DraftAction value carrying a Draft; it differs from DraftEditAction only by its type and its
 * "DraftEditFull" text, and its equality and hash come from the draft.
 */
package app.drafts;

import nortero.details.main.store.entities.Draft;

public final class DraftEditFullAction extends DraftAction {
    public final Draft draft;

    public DraftEditFullAction(Draft draft2) {
        this.draft = draft2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DraftEditFullAction)) {
            return false;
        }
        // The instanceof check keeps a DraftEditAction for the same draft from equalling this one.
        DraftEditFullAction draftEditFullAction = (DraftEditFullAction) obj;
        return this.draft.equals(draftEditFullAction.draft);
    }

    @Override
    public final int hashCode() {
        return this.draft.hashCode();
    }

    @Override
    public final String toString() {
        return "DraftEditFull(draft=" + this.draft + ")";
    }
}
