/*
 * Persists drafts and their history entries through a Room database and reads them back as drafts
 * paired with their histories. Each public write method checks its argument for null, then runs a
 * callback through DBUtil.performBlocking inside a write transaction. The callback reaches one of
 * the static run entry points, which uses an insert, update or delete adapter built once in the
 * constructor. getAllDrafts returns a Flow that reruns the draft query whenever Draft or
 * DraftHistory changes. That query collects the draft ids, loads the matching history rows in
 * batches, and builds one DraftWithHistory per draft row, newest update first.
 */
package nortero.details.main.store.daos;

import androidx.annotation.NonNull;
import androidx.collection.LongSparseArray;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;

import nortero.details.main.store.data.DraftData;
import nortero.details.main.store.data.DraftWithHistory;
import nortero.details.main.store.entities.Draft;
import nortero.details.main.store.entities.DraftHistory;

public final class DraftDao_Impl implements DraftDao {
    private final RoomDatabase __db;
    /**
     * The adapters are created once in the constructor and reused; each prepares its SQL from
     * createQuery and binds one entity per call.
     */
    private final EntityDeleteOrUpdateAdapter<Draft> __deleteAdapterOfDraft;
    private final EntityDeleteOrUpdateAdapter<DraftHistory> __deleteAdapterOfDraftHistory;
    private final EntityInsertAdapter<Draft> __insertAdapterOfDraft;
    private final EntityInsertAdapter<DraftHistory> __insertAdapterOfDraftHistory;
    private final EntityDeleteOrUpdateAdapter<Draft> __updateAdapterOfDraft;

    public DraftDao_Impl(@NonNull RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertAdapterOfDraft = new EntityInsertAdapter<Draft>() {
            @Override // androidx.room.EntityInsertAdapter
            public void bind(@NonNull SQLiteStatement statement, @NonNull Draft draft) {
                // Parameter positions follow the column list in createQuery: lastUpdatedAt 1, id
                // 2, text 3, createdAt 4, with text and createdAt taken from the nested DraftData.
                statement.bindLong(1, draft.getLastUpdatedAt());
                statement.bindLong(2, draft.getId());
                DraftData draftData = draft.getDraftData();
                // A null text is bound as SQL NULL rather than passed to bindText.
                if (draftData.getText() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, draftData.getText());
                }
                statement.bindLong(4, draftData.getCreatedAt());
            }

            @Override // androidx.room.EntityInsertAdapter
            @NonNull
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so such a draft is not written with key
                // 0; a nonzero id is written as given, and OR REPLACE overwrites any row that
                // conflicts with it.
                return "INSERT OR REPLACE INTO `Draft` (`lastUpdatedAt`,`id`,`text`,`createdAt`) VALUES (?,nullif(?, 0),?,?)";
            }
        };
        this.__insertAdapterOfDraftHistory = new EntityInsertAdapter<DraftHistory>() {
            @Override // androidx.room.EntityInsertAdapter
            public void bind(@NonNull SQLiteStatement statement, @NonNull DraftHistory draftHistory) {
                if (draftHistory.getText() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, draftHistory.getText());
                }
                statement.bindLong(2, draftHistory.getCreatedAt());
                statement.bindLong(3, draftHistory.getDraftId());
                // DraftHistory lists id last in its column list, so the key goes to position 4 and
                // gets the same nullif treatment.
                statement.bindLong(4, draftHistory.getId());
            }

            @Override // androidx.room.EntityInsertAdapter
            @NonNull
            public String createQuery() {
                return "INSERT OR REPLACE INTO `DraftHistory` (`text`,`createdAt`,`draftId`,`id`) VALUES (?,?,?,nullif(?, 0))";
            }
        };
        this.__deleteAdapterOfDraft = new EntityDeleteOrUpdateAdapter<Draft>() {
            @Override // androidx.room.EntityDeleteOrUpdateAdapter
            public void bind(@NonNull SQLiteStatement statement, @NonNull Draft draft) {
                // Only the key is bound, so the delete matches rows by id alone.
                statement.bindLong(1, draft.getId());
            }

            @Override // androidx.room.EntityDeleteOrUpdateAdapter
            @NonNull
            public String createQuery() {
                return "DELETE FROM `Draft` WHERE `id` = ?";
            }
        };
        this.__deleteAdapterOfDraftHistory = new EntityDeleteOrUpdateAdapter<DraftHistory>() {
            @Override // androidx.room.EntityDeleteOrUpdateAdapter
            public void bind(@NonNull SQLiteStatement statement, @NonNull DraftHistory draftHistory) {
                statement.bindLong(1, draftHistory.getId());
            }

            @Override // androidx.room.EntityDeleteOrUpdateAdapter
            @NonNull
            public String createQuery() {
                return "DELETE FROM `DraftHistory` WHERE `id` = ?";
            }
        };
        this.__updateAdapterOfDraft = new EntityDeleteOrUpdateAdapter<Draft>() {
            @Override // androidx.room.EntityDeleteOrUpdateAdapter
            public void bind(@NonNull SQLiteStatement statement, @NonNull Draft draft) {
                statement.bindLong(1, draft.getLastUpdatedAt());
                statement.bindLong(2, draft.getId());
                DraftData draftData = draft.getDraftData();
                if (draftData.getText() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, draftData.getText());
                }
                statement.bindLong(4, draftData.getCreatedAt());
                // The id is bound twice from the same getter: position 2 rewrites the id column
                // with its current value and position 5 selects the row, so an update never moves
                // a draft to another id.
                statement.bindLong(5, draft.getId());
            }

            @Override // androidx.room.EntityDeleteOrUpdateAdapter
            @NonNull
            public String createQuery() {
                // OR ABORT makes a constraint conflict fail the statement with an exception
                // instead of replacing rows.
                return "UPDATE OR ABORT `Draft` SET `lastUpdatedAt` = ?,`id` = ?,`text` = ?,`createdAt` = ? WHERE `id` = ?";
            }
        };
    }

    // Entry points used by the database callbacks.
    public static Object runUpdateDraft(DraftDao_Impl impl, Draft draft, SQLiteConnection connection) {
        return impl.__updateAdapterOfDraft_handle(connection, draft);
    }

    public static Object runDeleteDraftHistory(DraftDao_Impl impl, DraftHistory draftHistory, SQLiteConnection connection) {
        return impl.__deleteAdapterOfDraftHistory_handle(connection, draftHistory);
    }

    public static Object runDeleteDraft(DraftDao_Impl impl, Draft draft, SQLiteConnection connection) {
        return impl.__deleteAdapterOfDraft_handle(connection, draft);
    }

    public static List runGetAllDrafts(DraftDao_Impl impl, SQLiteConnection connection) {
        return impl.__getAllDrafts_SQLiteConnection(connection);
    }

    public static Long runSaveDraft(DraftDao_Impl impl, Draft draft, SQLiteConnection connection) {
        return impl.__insertAdapterOfDraft_insertAndReturnId(connection, draft);
    }

    public static Object runSaveDraftHistory(DraftDao_Impl impl, DraftHistory draftHistory, SQLiteConnection connection) {
        return impl.__insertAdapterOfDraftHistory_insert(connection, draftHistory);
    }

    /**
     * Runs one batch of at most 999 ids through the relation loader; both callers ignore the Unit
     * result.
     */
    private Unit __fetchDraftHistoryBatch(SQLiteConnection connection, LongSparseArray<ArrayList<DraftHistory>> longSparseArray) {
        __fetchRelationshipDraftHistoryAswordtextcounterDetailsMainStoreEntitiesDraftHistory(connection, longSparseArray);
        return Unit.INSTANCE;
    }

    /**
     * The callbacks expect an Object, so these wrappers run the adapter, drop its changed-row
     * count and return null.
     */
    private Object __deleteAdapterOfDraft_handle(SQLiteConnection connection, Draft draft) {
        this.__deleteAdapterOfDraft.handle(connection, draft);
        return null;
    }

    private Object __deleteAdapterOfDraftHistory_handle(SQLiteConnection connection, DraftHistory draftHistory) {
        this.__deleteAdapterOfDraftHistory.handle(connection, draftHistory);
        return null;
    }

    /**
     * Boxes the row id reported by insertAndReturnId so it can travel back through performBlocking
     * as an Object.
     */
    private Long __insertAdapterOfDraft_insertAndReturnId(SQLiteConnection connection, Draft draft) {
        return Long.valueOf(this.__insertAdapterOfDraft.insertAndReturnId(connection, draft));
    }

    private Object __insertAdapterOfDraftHistory_insert(SQLiteConnection connection, DraftHistory draftHistory) {
        this.__insertAdapterOfDraftHistory.insert(connection, draftHistory);
        return null;
    }

    private Object __updateAdapterOfDraft_handle(SQLiteConnection connection, Draft draft) {
        this.__updateAdapterOfDraft.handle(connection, draft);
        return null;
    }

    /**
     * No type converters are needed because every bound value is a long or a String.
     */
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override // nortero.details.main.store.daos.DraftDao
    public void deleteDraft(final Draft draft) {
        // Calling getClass() on a null draft throws NullPointerException at once, before any
        // database work starts.
        draft.getClass();
        // performBlocking with isReadOnly false and inTransaction true runs the delete in a write
        // transaction and blocks the caller until it finishes.
        DBUtil.performBlocking(this.__db, false, true, new DraftCallable(this, draft, 2));
    }

    @Override // nortero.details.main.store.daos.DraftDao
    public void deleteDraftHistory(final DraftHistory draftHistory) {
        draftHistory.getClass();
        DBUtil.performBlocking(this.__db, false, true, new DraftHistoryCallable(this, draftHistory, 1));
    }

    @Override // nortero.details.main.store.daos.DraftDao
    public Flow<List<DraftWithHistory>> getAllDrafts() {
        // Passing true for inTransaction keeps the draft query and the history query in one
        // transaction so both see the same state. Listing both tables makes the Flow emit again
        // when either table changes.
        return FlowUtil.createFlow(this.__db, true, new String[]{"DraftHistory", "Draft"}, connection -> runGetAllDrafts(this, connection));
    }

    /**
     * Walks the draft rows twice with one statement. The first pass gathers each distinct draft id
     * as a key with an empty list, and the relation loader then fills those lists. The second pass
     * builds the results in lastUpdatedAt DESC order.
     */
    private List __getAllDrafts_SQLiteConnection(SQLiteConnection connection) {
        try {
            SQLiteStatement statement = connection.prepare("SELECT * FROM Draft ORDER BY Draft.lastUpdatedAt DESC");
            try {
                int lastUpdatedAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "lastUpdatedAt");
                int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                int textIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "text");
                int createdAtIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "createdAt");
                LongSparseArray<ArrayList<DraftHistory>> longSparseArray = new LongSparseArray<>();
                while (statement.step()) {
                    long draftId = statement.getLong(idIndex);
                    // A key is added only once, so a repeated id keeps its single list.
                    if (longSparseArray.indexOfKey(draftId) < 0) {
                        longSparseArray.put(draftId, new ArrayList<>());
                    }
                }
                // reset rewinds the statement so the second step loop starts again from the first
                // row; without it that loop would see no rows and return an empty list.
                statement.reset();
                __fetchRelationshipDraftHistoryAswordtextcounterDetailsMainStoreEntitiesDraftHistory(connection, longSparseArray);
                ArrayList drafts = new ArrayList();
                while (statement.step()) {
                    long lastUpdatedAt = statement.getLong(lastUpdatedAtIndex);
                    String text = statement.isNull(textIndex) ? null : statement.getText(textIndex);
                    long createdAt = statement.getLong(createdAtIndex);
                    DraftData draftData = new DraftData(text, createdAt);
                    Draft draft = new Draft(draftData, lastUpdatedAt);
                    // The id is not a constructor argument, so it is set after the Draft is built.
                    draft.setId(statement.getLong(idIndex));
                    // Every id read here was added in the first pass, so this lookup finds the
                    // list the loader filled, which is empty when the draft has no history.
                    ArrayList<DraftHistory> histories = longSparseArray.get(statement.getLong(idIndex));
                    DraftWithHistory draftWithHistory = new DraftWithHistory();
                    draftWithHistory.draft = draft;
                    draftWithHistory.draftHistories = histories;
                    drafts.add(draftWithHistory);
                }
                return drafts;
            } finally {
                statement.close();
            }
        } catch (Throwable throwable) {
            // throw rethrow(...) lets a checked throwable escape a method that declares none; the
            // outer throw keyword is never reached because rethrow always throws.
            throw rethrow(throwable);
        }
    }

    private void __fetchRelationshipDraftHistoryAswordtextcounterDetailsMainStoreEntitiesDraftHistory(@NonNull SQLiteConnection connection, @NonNull LongSparseArray<ArrayList<DraftHistory>> longSparseArray) {
        // With no ids there is nothing to look up, so no query is run.
        if (longSparseArray.size() == 0) {
            return;
        }
        // More than 999 ids are split into batches of 999 so that each IN list stays within
        // SQLite's long-standing default limit of 999 bound parameters. For 2500 ids the loop
        // flushes at 999 and 1998, and the trailing check flushes the last 502. For exactly 1998
        // ids, batchCount ends at 0 and no extra call is made.
        if (longSparseArray.size() > 999) {
            LongSparseArray longSparseArray2 = new LongSparseArray(999);
            int size = longSparseArray.size();
            int i = 0;
            int batchCount = 0;
            while (i < size) {
                // The batch holds the same list objects as the full array, so rows added during a
                // batch land in the lists the caller reads.
                longSparseArray2.put(longSparseArray.keyAt(i), longSparseArray.valueAt(i));
                i++;
                batchCount++;
                if (batchCount == 999) {
                    __fetchDraftHistoryBatch(connection, longSparseArray2);
                    // Clearing after each flush lets one batch array be reused; the flushed lists
                    // stay referenced by the full array.
                    longSparseArray2.clear();
                    batchCount = 0;
                }
            }
            if (batchCount > 0) {
                __fetchDraftHistoryBatch(connection, longSparseArray2);
                return;
            }
            return;
        }
        // Builds one placeholder per id, so three ids give IN (?,?,?).
        StringBuilder builder = new StringBuilder("SELECT `text`,`createdAt`,`draftId`,`id` FROM `DraftHistory` WHERE `draftId` IN (");
        int size2 = longSparseArray.size();
        for (int i = 0; i < size2; i++) {
            builder.append("?");
            if (i < size2 - 1) {
                builder.append(",");
            }
        }
        builder.append(")");
        SQLiteStatement statement = connection.prepare(builder.toString());
        // SQLite parameters are 1-based, so binding starts at 1 and follows the key order of the
        // array.
        int argIndex = 1;
        for (int i3 = 0; i3 < longSparseArray.size(); i3++) {
            statement.bindLong(argIndex, longSparseArray.keyAt(i3));
            argIndex++;
        }
        try {
            statement.getClass();
            int draftIdIndex = SQLiteStatementUtil.getColumnIndex(statement, "draftId");
            // Without a draftId column, rows cannot be matched to a list, so nothing is added; the
            // finally block still closes the statement.
            if (draftIdIndex == -1) {
                return;
            }
            while (statement.step()) {
                ArrayList<DraftHistory> histories = longSparseArray.get(statement.getLong(draftIdIndex));
                // A row whose draftId has no list in the array is skipped.
                if (histories != null) {
                    // Columns are read by position 0 to 3, matching the SELECT order text,
                    // createdAt, draftId, id.
                    String text = statement.isNull(0) ? null : statement.getText(0);
                    long createdAt = statement.getLong(1);
                    long draftId = statement.getLong(2);
                    DraftHistory draftHistory = new DraftHistory(text, createdAt, draftId);
                    draftHistory.setId(statement.getLong(3));
                    histories.add(draftHistory);
                }
            }
        } finally {
            statement.close();
        }
    }

    @Override // nortero.details.main.store.daos.DraftDao
    public long saveDraft(final Draft draft) {
        draft.getClass();
        // The row id from the insert adapter comes back boxed as a Long through performBlocking
        // and is unboxed here; the nullif and OR REPLACE rules of that adapter apply.
        return ((Long) DBUtil.performBlocking(this.__db, false, true, new DraftCallable(this, draft, 0))).longValue();
    }

    @Override // nortero.details.main.store.daos.DraftDao
    public void saveDraftHistory(final DraftHistory draftHistory) {
        draftHistory.getClass();
        DBUtil.performBlocking(this.__db, false, true, new DraftHistoryCallable(this, draftHistory, 0));
    }

    @Override // nortero.details.main.store.daos.DraftDao
    public void updateDraft(final Draft draft) {
        draft.getClass();
        // Routed to the update adapter, which changes only the row whose id equals draft.getId();
        // when no row matches, nothing changes.
        DBUtil.performBlocking(this.__db, false, true, new DraftCallable(this, draft, 1));
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
