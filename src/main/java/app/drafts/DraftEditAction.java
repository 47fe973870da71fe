/*
 * DraftAction value carrying the Draft to edit; equals, hashCode and toString defer to the draft,
 * so two actions for equal drafts compare equal.
 */
package app.drafts;

import nortero.details.main.store.entities.Draft;

public final class DraftEditAction extends DraftAction {
    public final Draft draft;

    public DraftEditAction(Draft draft2) {
        this.draft = draft2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DraftEditAction)) {
            return false;
        }
        DraftEditAction draftEditAction = (DraftEditAction) obj;
        return this.draft.equals(draftEditAction.draft);
    }

    @Override
    public final int hashCode() {
        // Matches equals: actions built from equal drafts hash alike, which set and map lookups
        // need.
        return this.draft.hashCode();
    }

    @Override
    public final String toString() {
        return "DraftEdit(draft=" + this.draft + ")";
    }
}
