package nortero.details.main.store.daos;

import app.callbacks.LambdaInvoker;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RxRoom;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.work.impl.model.d_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nortero.details.main.store.entities.Folder;

/**
 * Room data access for folders. A folder is identified by its name: delete, getById and the
 * default-folder queries all match on name, and the default folder "id" they return is the name.
 */
public final class FoldersDao_Impl implements FoldersDao {
    private final RoomDatabase __db;
    private final EntityInsertAdapter<Folder> __insertAdapterOfFolder;

    public FoldersDao_Impl(@NonNull RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertAdapterOfFolder = new EntityInsertAdapter<Folder>() {
            @Override // androidx.room.EntityInsertAdapter
            public void bind(@NonNull SQLiteStatement statement, @NonNull Folder folder) {
                if (folder.getName() == null) {
                    statement.f(1);
                } else {
                    statement.z(1, folder.getName());
                }
                // isDefault is stored as 1 or 0. Reads treat any non-zero value as true.
                statement.b(2, folder.isDefault() ? 1L : 0L);
            }

            @Override // androidx.room.EntityInsertAdapter
            @NonNull
            public String createQuery() {
                // With OR ABORT, a row that breaks a constraint on Folder fails the insert instead
                // of replacing the existing folder.
                return "INSERT OR ABORT INTO `Folder` (`name`,`isDefault`) VALUES (?,?)";
            }
        };
    }

    // Entry points used by the database callbacks.
    public static Integer runGetFolderCount(SQLiteConnection connection) throws Exception {
        return getFolderCount_SQLiteConnection(connection);
    }

    public static String runGetDefaultFolderIdSync(SQLiteConnection connection) throws Exception {
        return getDefaultFolderIdSync_SQLiteConnection(connection);
    }

    /**
     * Returns the row id of the new folder.
     */
    public static Long runInsert(FoldersDao_Impl impl, Folder folder, SQLiteConnection connection) {
        return impl.__insertAdapterOfFolder_insertAndReturnId(connection, folder);
    }

    public static List runGetAllFolders(SQLiteConnection connection) throws Exception {
        return getAllFolders_SQLiteConnection(connection);
    }

    public static String runGetDefaultFolderId(SQLiteConnection connection) throws Exception {
        return getDefaultFolderId_SQLiteConnection(connection);
    }

    public static Object runDelete(String str, SQLiteConnection connection) throws Exception {
        return delete_SQLiteConnection(str, connection);
    }

    public static Folder runGetById(String str, SQLiteConnection connection) throws Exception {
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
        DBUtil.c(this.__db, false, true, new androidx.work.impl.model.a_2(str, 22));
    }

    private static Object delete_SQLiteConnection(String str, SQLiteConnection connection) throws Exception {
        SQLiteStatement statement = connection.b0("delete from folder where name=?");
        try {
            if (str == null) {
                statement.f(1);
            } else {
                statement.z(1, str);
            }
            statement.Z();
            return null;
        } finally {
            statement.close();
        }
    }

    @Override // nortero.details.main.store.daos.FoldersDao
    public t7.b_2 getAllFolders() {
        return RxRoom.a(this.__db, false, new String[]{"Folder"}, new d_2(24));
    }

    /**
     * Columns are looked up by name, so their order in the table does not matter. The query has no
     * ORDER BY, so the list comes back in whatever order SQLite returns.
     */
    private static List getAllFolders_SQLiteConnection(SQLiteConnection connection) throws Exception {
        SQLiteStatement statement = connection.b0("SELECT * FROM Folder");
        try {
            int nameIndex = SQLiteStatementUtil.c(statement, "name");
            int isDefaultIndex = SQLiteStatementUtil.c(statement, "isDefault");
            ArrayList folders = new ArrayList();
            while (statement.Z()) {
                String text = statement.isNull(nameIndex) ? null : statement.W(nameIndex);
                boolean isDefault = ((int) statement.getLong(isDefaultIndex)) != 0;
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
        return (Folder) DBUtil.c(this.__db, true, false, new androidx.work.impl.model.a_2(str, 23));
    }

    /**
     * Returns null when no folder has that name. Only the first matching row is read.
     */
    private static Folder getById_SQLiteConnection(String str, SQLiteConnection connection) throws Exception {
        Folder folder;
        SQLiteStatement statement = connection.b0("select * from folder where name=?");
        try {
            if (str == null) {
                statement.f(1);
            } else {
                statement.z(1, str);
            }
            int nameIndex = SQLiteStatementUtil.c(statement, "name");
            int isDefaultIndex = SQLiteStatementUtil.c(statement, "isDefault");
            if (statement.Z()) {
                String text = statement.isNull(nameIndex) ? null : statement.W(nameIndex);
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
    public t7.b_2 getDefaultFolderId() {
        return RxRoom.a(this.__db, false, new String[]{"folder"}, new d_2(21));
    }

    /**
     * Only the first row with isDefault=1 is used. If several folders have it, which one comes
     * first is not fixed, because the query has no ORDER BY. Returns null when there is no such
     * row or its name is NULL.
     */
    private static String getDefaultFolderId_SQLiteConnection(SQLiteConnection connection) throws Exception {
        SQLiteStatement statement = connection.b0("select name from folder where isDefault=1");
        try {
            if (statement.Z() && !statement.isNull(0)) {
                return statement.W(0);
            }
            return null;
        } finally {
            statement.close();
        }
    }

    @Override // nortero.details.main.store.daos.FoldersDao
    public String getDefaultFolderIdSync() {
        return (String) DBUtil.c(this.__db, true, false, new d_2(23));
    }

    /**
     * Same query and null rules as getDefaultFolderId_SQLiteConnection, used by
     * getDefaultFolderIdSync to return the name directly.
     */
    private static String getDefaultFolderIdSync_SQLiteConnection(SQLiteConnection connection) throws Exception {
        SQLiteStatement statement = connection.b0("select name from folder where isDefault=1");
        try {
            if (statement.Z() && !statement.isNull(0)) {
                return statement.W(0);
            }
            return null;
        } finally {
            statement.close();
        }
    }

    @Override // nortero.details.main.store.daos.FoldersDao
    public int getFolderCount() {
        return ((Integer) DBUtil.c(this.__db, true, false, new d_2(22))).intValue();
    }

    /**
     * COUNT(*) always yields exactly one row, so the 0 branch does not run in practice. The count
     * is narrowed from long to int.
     */
    private static Integer getFolderCount_SQLiteConnection(SQLiteConnection connection) throws Exception {
        Integer count;
        SQLiteStatement statement = connection.b0("SELECT COUNT(*) FROM Folder");
        try {
            if (statement.Z()) {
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
        // Fails with NullPointerException on a null folder before any database work starts.
        folder.getClass();
        return ((Long) DBUtil.c(this.__db, false, true, new LambdaInvoker(23, this, folder))).longValue();
    }
}
