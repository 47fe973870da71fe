/*
 * Stores folders, each holding a name and a flag marking the default folder, and looks them up and
 * deletes them by name. Every public method passes a lambda or method reference to
 * DBUtil.performBlocking or FlowUtil.createFlow. That callback calls a static run entry point,
 * which prepares one SQL statement on the given connection and closes it in a finally block.
 * Writes run in a write transaction, and one-shot reads run read-only outside a transaction. The
 * two Flow methods emit again when the folder table changes.
 */
package nortero.details.main.store.daos;

import androidx.annotation.NonNull;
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

import kotlinx.coroutines.flow.Flow;

import nortero.details.main.store.entities.Folder;

public final class FoldersDao_Impl implements FoldersDao {
    private final RoomDatabase __db;
    private final EntityInsertAdapter<Folder> __insertAdapterOfFolder;

    public FoldersDao_Impl(@NonNull RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertAdapterOfFolder = new EntityInsertAdapter<Folder>() {
            @Override // androidx.room.EntityInsertAdapter
            public void bind(@NonNull SQLiteStatement statement, @NonNull Folder folder) {
                if (folder.getName() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, folder.getName());
                }
                // The name is bound at position 1, or NULL when absent, and isDefault is stored as
                // 1 or 0 at position 2.
                statement.bindLong(2, folder.isDefault() ? 1L : 0L);
            }

            @Override // androidx.room.EntityInsertAdapter
            @NonNull
            public String createQuery() {
                // OR ABORT makes a constraint conflict throw instead of replacing the existing
                // row.
                return "INSERT OR ABORT INTO `Folder` (`name`,`isDefault`) VALUES (?,?)";
            }
        };
    }

    // Entry points used by the database callbacks.
    public static Integer runGetFolderCount(SQLiteConnection connection) {
        return getFolderCount_SQLiteConnection(connection);
    }

    public static String runGetDefaultFolderIdSync(SQLiteConnection connection) {
        return getDefaultFolderIdSync_SQLiteConnection(connection);
    }

    public static Long runInsert(FoldersDao_Impl impl, Folder folder, SQLiteConnection connection) {
        return impl.__insertAdapterOfFolder_insertAndReturnId(connection, folder);
    }

    public static List runGetAllFolders(SQLiteConnection connection) {
        return getAllFolders_SQLiteConnection(connection);
    }

    public static String runGetDefaultFolderId(SQLiteConnection connection) {
        return getDefaultFolderId_SQLiteConnection(connection);
    }

    public static Object runDelete(String str, SQLiteConnection connection) {
        return delete_SQLiteConnection(str, connection);
    }

    public static Folder runGetById(String str, SQLiteConnection connection) {
        return getById_SQLiteConnection(str, connection);
    }

    private Long __insertAdapterOfFolder_insertAndReturnId(SQLiteConnection connection, Folder folder) {
        return Long.valueOf(this.__insertAdapterOfFolder.insertAndReturnId(connection, folder));
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override // nortero.details.main.store.daos.FoldersDao
    public void delete(final String str) {
        // The delete runs in a write transaction. The name is compared with =, so a null name
        // matches no row and nothing is deleted.
        DBUtil.performBlocking(this.__db, false, true, connection -> runDelete(str, connection));
    }

    private static Object delete_SQLiteConnection(String str, SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare("delete from folder where name=?");
        try {
            if (str == null) {
                statement.bindNull(1);
            } else {
                statement.bindText(1, str);
            }
            // A single step runs the delete; the statement yields no rows, so its result is
            // ignored.
            statement.step();
            return null;
        } finally {
            statement.close();
        }
    }

    @Override // nortero.details.main.store.daos.FoldersDao
    public Flow<List<Folder>> getAllFolders() {
        // inTransaction is false because only one query runs; the list is rebuilt whenever the
        // Folder table changes.
        return FlowUtil.createFlow(this.__db, false, new String[]{"Folder"}, FoldersDao_Impl::runGetAllFolders);
    }

    private static List getAllFolders_SQLiteConnection(SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare("SELECT * FROM Folder");
        try {
            int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
            int isDefaultIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isDefault");
            ArrayList folders = new ArrayList();
            while (statement.step()) {
                String text = statement.isNull(nameIndex) ? null : statement.getText(nameIndex);
                // isDefault is read as an integer, and any nonzero value counts as true.
                boolean isDefault = ((int) statement.getLong(isDefaultIndex)) != 0;
                // Only name and isDefault are read from each SELECT * row.
                Folder folder = new Folder(text, isDefault);
                folders.add(folder);
            }
            return folders;
        } finally {
            statement.close();
        }
    }

    @Override // nortero.details.main.store.daos.FoldersDao
    public Folder getById(final String str) {
        // Read-only and outside a transaction; returns the first row with that name, or null when
        // none matches, including when the name is null.
        return (Folder) DBUtil.performBlocking(this.__db, true, false, connection -> runGetById(str, connection));
    }

    private static Folder getById_SQLiteConnection(String str, SQLiteConnection connection) {
        Folder folder;
        SQLiteStatement statement = connection.prepare("select * from folder where name=?");
        try {
            if (str == null) {
                statement.bindNull(1);
            } else {
                statement.bindText(1, str);
            }
            int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
            int isDefaultIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isDefault");
            if (statement.step()) {
                String text = statement.isNull(nameIndex) ? null : statement.getText(nameIndex);
                boolean isDefault = ((int) statement.getLong(isDefaultIndex)) != 0;
                folder = new Folder(text, isDefault);
            } else {
                folder = null;
            }
            return folder;
        } finally {
            statement.close();
        }
    }

    @Override // nortero.details.main.store.daos.FoldersDao
    public Flow<String> getDefaultFolderId() {
        return FlowUtil.createFlow(this.__db, false, new String[]{"folder"}, FoldersDao_Impl::runGetDefaultFolderId);
    }

    private static String getDefaultFolderId_SQLiteConnection(SQLiteConnection connection) {
        // If several rows have isDefault=1, only the first one SQLite returns is used; null comes
        // back when no such row exists or its name is NULL.
        SQLiteStatement statement = connection.prepare("select name from folder where isDefault=1");
        try {
            if (statement.step() && !statement.isNull(0)) {
                return statement.getText(0);
            }
            return null;
        } finally {
            statement.close();
        }
    }

    @Override // nortero.details.main.store.daos.FoldersDao
    public String getDefaultFolderIdSync() {
        // Blocking one-time read that runs the same query as the Flow version.
        return (String) DBUtil.performBlocking(this.__db, true, false, FoldersDao_Impl::runGetDefaultFolderIdSync);
    }

    private static String getDefaultFolderIdSync_SQLiteConnection(SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare("select name from folder where isDefault=1");
        try {
            if (statement.step() && !statement.isNull(0)) {
                return statement.getText(0);
            }
            return null;
        } finally {
            statement.close();
        }
    }

    @Override // nortero.details.main.store.daos.FoldersDao
    public int getFolderCount() {
        return ((Integer) DBUtil.performBlocking(this.__db, true, false, FoldersDao_Impl::runGetFolderCount)).intValue();
    }

    private static Integer getFolderCount_SQLiteConnection(SQLiteConnection connection) {
        Integer count;
        SQLiteStatement statement = connection.prepare("SELECT COUNT(*) FROM Folder");
        try {
            // COUNT(*) yields one row, so the 0 branch only covers a statement that produces none;
            // the long count is narrowed to int.
            if (statement.step()) {
                count = Integer.valueOf((int) statement.getLong(0));
            } else {
                count = 0;
            }
            return count;
        } finally {
            statement.close();
        }
    }

    @Override // nortero.details.main.store.daos.FoldersDao
    public long insert(final Folder folder) {
        // getClass() throws NullPointerException for a null folder before the transaction starts.
        // The row id from insertAndReturnId is then unboxed from the Long returned through
        // performBlocking.
        folder.getClass();
        return ((Long) DBUtil.performBlocking(this.__db, false, true, connection -> runInsert(this, folder, connection))).longValue();
    }
}
