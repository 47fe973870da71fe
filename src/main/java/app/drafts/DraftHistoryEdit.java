/*
 * An immutable draft action that carries one DraftHistory entry together with the DraftWithHistory
 * it belongs to. Two instances are equal when both fields are equal, and hashCode follows the same
 * two fields.
 */
package app.drafts;

import nortero.details.main.store.data.DraftWithHistory;
import nortero.details.main.store.entities.DraftHistory;

public final class DraftHistoryEdit extends DraftAction {
   public final DraftHistory draftHistory;
   public final DraftWithHistory parentDraft;

   public DraftHistoryEdit(DraftHistory draftHistory, DraftWithHistory parentDraft) {
      this.draftHistory = draftHistory;
      this.parentDraft = parentDraft;
   }

   @Override
   public final boolean equals(Object other) {
      // Both fields are dereferenced here and in hashCode, so neither may be null.
      if (this != other) {
         if (other instanceof DraftHistoryEdit) {
            DraftHistoryEdit edit = (DraftHistoryEdit)other;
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
      // The hash is draftHistory's hash times 31 plus parentDraft's hash, so it matches equals on
      // the same two fields.
      return this.draftHistory.hashCode() * 31 + this.parentDraft.hashCode();
   }

   @Override
   public final String toString() {
      return "DraftHistoryEdit(draftHistory=" + this.draftHistory + ", parentDraft=" + this.parentDraft + ")";
   }
}
