/*
 * An immutable draft action that holds one DraftHistory entry and its parent DraftWithHistory.
 * Equality and hashing use those two fields.
 */
package app.drafts;

import nortero.details.main.store.data.DraftWithHistory;
import nortero.details.main.store.entities.DraftHistory;

public final class DraftHistoryEditFull extends DraftAction {
   public final DraftHistory draftHistory;
   public final DraftWithHistory parentDraft;

   public DraftHistoryEditFull(DraftHistory draftHistory, DraftWithHistory parentDraft) {
      this.draftHistory = draftHistory;
      this.parentDraft = parentDraft;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         // The check is against this final class, so a DraftHistoryEdit with the same two fields
         // is never equal to this one.
         if (other instanceof DraftHistoryEditFull) {
            DraftHistoryEditFull edit = (DraftHistoryEditFull)other;
            // Both fields must be non-null, because equals and hashCode call methods on them
            // without checks.
            if (this.draftHistory.equals(edit.draftHistory) && this.parentDraft.equals(edit.parentDraft)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      return this.draftHistory.hashCode() * 31 + this.parentDraft.hashCode();
   }

   @Override
   public final String toString() {
      return "DraftHistoryEditFull(draftHistory=" + this.draftHistory + ", parentDraft=" + this.parentDraft + ")";
   }
}
