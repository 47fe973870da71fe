/*
 * Dispatches one Draft write to DraftDao_Impl on the SQLiteConnection handed to invoke. Kind 0
 * calls runSaveDraft, kind 1 calls runUpdateDraft, and any other value calls runDeleteDraft. The
 * dao, draft and kind are fixed at construction, so each instance repeats the same call every time
 * it is invoked.
 */
package nortero.details.main.store.daos;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;
import nortero.details.main.store.entities.Draft;

public final class DraftCallable implements Function1 {
  public final int kind;

  public final DraftDao_Impl dao;

  public final Draft draft;

  public DraftCallable(DraftDao_Impl dao, Draft draft, int kind) {
    this.kind = kind;
    this.dao = dao;
    this.draft = draft;
  }

  @Override
  public final Object invoke(Object obj) {
    switch (kind) {
        case 0: {
            Draft draft = this.draft;
            // The argument must be a SQLiteConnection; any other object fails this cast with a
            // ClassCastException.
            SQLiteConnection connection = (SQLiteConnection) obj;
            return DraftDao_Impl.runSaveDraft(dao, draft, connection);
        }
        case 1: {
            Draft draft = this.draft;
            SQLiteConnection connection = (SQLiteConnection) obj;
            return DraftDao_Impl.runUpdateDraft(dao, draft, connection);
        }
        default: {
            Draft draft = this.draft;
            SQLiteConnection connection = (SQLiteConnection) obj;
            return DraftDao_Impl.runDeleteDraft(dao, draft, connection);
        }
    }
  }
}
