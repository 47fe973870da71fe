/*
 * Runs one DraftHistory write against the SQLiteConnection given to invoke, choosing the call by
 * kind. Kind 0 calls DraftDao_Impl.runSaveDraftHistory, and every other value, not only 1, calls
 * runDeleteDraftHistory. The dao, history and kind are set once in the constructor, so an instance
 * always performs the same operation.
 */
package nortero.details.main.store.daos;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;
import nortero.details.main.store.entities.DraftHistory;

public final class DraftHistoryCallable implements Function1 {
  public final int kind;

  public final DraftDao_Impl dao;

  public final DraftHistory history;

  public DraftHistoryCallable(DraftDao_Impl dao, DraftHistory history, int kind) {
    this.kind = kind;
    this.dao = dao;
    this.history = history;
  }

  @Override
  public final Object invoke(Object obj) {
    switch (kind) {
        case 0: {
            DraftHistory history =
                    this.history;
            SQLiteConnection connection = (SQLiteConnection) obj;
            return DraftDao_Impl.runSaveDraftHistory(dao, history, connection);
        }
        default: {
            DraftHistory history =
                    this.history;
            SQLiteConnection connection = (SQLiteConnection) obj;
            return DraftDao_Impl.runDeleteDraftHistory(dao, history, connection);
        }
    }
  }
}
