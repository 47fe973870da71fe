/*
 * Implements the Room database for four tables: Details, Draft, DraftHistory and Folder. It
 * creates and drops their schema, and each time a file is opened it checks the live schema against
 * the expected one. It also lazily builds one instance of each DAO. Room drives the open
 * delegate's hooks: createAllTables builds a new file, onOpen enables foreign keys and starts
 * invalidation tracking, and onValidateSchema rejects a file whose tables differ.
 */
package nortero.details.main.store;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import nortero.details.main.store.daos.DraftDao;
import nortero.details.main.store.daos.DraftDao_Impl;
import nortero.details.main.store.daos.FoldersDao;
import nortero.details.main.store.daos.FoldersDao_Impl;
import nortero.details.main.store.daos.ReportDao;
import nortero.details.main.store.daos.ReportDao_Impl;

public final class ReportDatabase_Impl extends ReportDatabase {
    /**
     * Volatile, so a DAO published under the lock is seen fully built by threads that read it on
     * the unlocked fast path.
     */
    private volatile DraftDao _draftDao;
    private volatile FoldersDao _foldersDao;
    private volatile ReportDao _reportDao;

    @Override
    public void clearAllTables() {
        // True tells Room the schema has foreign keys. The table list must stay in step with the
        // tables created below.
        performClear(true, "Details", "Draft", "DraftHistory", "Folder");
    }

    @Override
    @NonNull
    public InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean that no shadow tables and no views are tracked, so only these
        // four tables produce change notifications.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "Details", "Draft", "DraftHistory", "Folder");
    }

    @Override
    @NonNull
    public RoomOpenDelegate createOpenDelegate() {
        // Schema version 5. The first hash is the one written to room_master_table during
        // creation, which Room compares on later opens to detect a changed schema.
        return new RoomOpenDelegate(5, "f75251db31616f2b98be9a696e1cc0bc", "af67f7c93dbb7ec8d22e5aaf1d9abc8c") {
            @Override
            public void createAllTables(@NonNull SQLiteConnection connection) {
                // Details rows point at a Folder by name. ON DELETE SET DEFAULT moves a deleted
                // folder's rows to folderId 'notes', and with foreign keys on this only succeeds
                // if a Folder named 'notes' still exists.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Details` (`name` TEXT, `data_text` TEXT, `word` TEXT, `character` TEXT, `paragraph` TEXT, `sentence` TEXT, `time_added` INTEGER, `size` TEXT, `action_items` TEXT, `folderId` TEXT NOT NULL DEFAULT 'notes', `id` INTEGER PRIMARY KEY AUTOINCREMENT, FOREIGN KEY(`folderId`) REFERENCES `Folder`(`name`) ON UPDATE NO ACTION ON DELETE SET DEFAULT )");
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Draft` (`lastUpdatedAt` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `text` TEXT NOT NULL, `createdAt` INTEGER NOT NULL)");
                // Deleting a Draft cascades to its DraftHistory rows, but only because onOpen
                // turns foreign keys on for the connection.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `DraftHistory` (`text` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `draftId` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`draftId`) REFERENCES `Draft`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // An index on the child column lets the cascade find a draft's history rows
                // without scanning the whole table.
                SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_DraftHistory_draftId` ON `DraftHistory` (`draftId`)");
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `Folder` (`name` TEXT NOT NULL, `isDefault` INTEGER NOT NULL, PRIMARY KEY(`name`))");
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row id 42 holds the identity hash, and INSERT OR REPLACE keeps a single such row
                // if this runs again.
                SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f75251db31616f2b98be9a696e1cc0bc')");
            }

            @Override
            public void dropAllTables(@NonNull SQLiteConnection connection) {
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Details`");
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Draft`");
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `DraftHistory`");
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `Folder`");
            }

            @Override
            public void onCreate(@NonNull SQLiteConnection connection) {
            }

            @Override
            public void onOpen(@NonNull SQLiteConnection connection) {
                SQLite.execSQL(connection, "PRAGMA foreign_keys = ON");
                ReportDatabase_Impl.this.internalInitInvalidationTracker(connection);
            }

            @Override
            public void onPostMigrate(@NonNull SQLiteConnection connection) {
            }

            @Override
            public void onPreMigrate(@NonNull SQLiteConnection connection) {
                // Room's helper that removes full-text sync triggers before migrations run.
                DBUtil.dropFtsSyncTriggers(connection);
            }

            @Override
            @NonNull
            public RoomOpenDelegate.ValidationResult onValidateSchema(@NonNull SQLiteConnection connection) {
                // Expected columns for Details. Column takes name, type, notNull, primary key
                // position, default value and a final int. Here id is key position 1 but nullable,
                // because its SQL has no NOT NULL.
                HashMap map = new HashMap(11);
                map.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                map.put("data_text", new TableInfo.Column("data_text", "TEXT", false, 0, null, 1));
                map.put("word", new TableInfo.Column("word", "TEXT", false, 0, null, 1));
                map.put("character", new TableInfo.Column("character", "TEXT", false, 0, null, 1));
                map.put("paragraph", new TableInfo.Column("paragraph", "TEXT", false, 0, null, 1));
                map.put("sentence", new TableInfo.Column("sentence", "TEXT", false, 0, null, 1));
                map.put("time_added", new TableInfo.Column("time_added", "INTEGER", false, 0, null, 1));
                map.put("size", new TableInfo.Column("size", "TEXT", false, 0, null, 1));
                map.put("action_items", new TableInfo.Column("action_items", "TEXT", false, 0, null, 1));
                // The default must match the SQL text exactly, quotes included, as 'notes'; a bare
                // notes would fail the comparison.
                map.put("folderId", new TableInfo.Column("folderId", "TEXT", true, 0, "'notes'", 1));
                map.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                HashSet hashSet = new HashSet(1);
                // ForeignKey takes the parent table, the on-delete action, the on-update action,
                // and then the child and parent columns, mirroring the Details DDL.
                hashSet.add(new TableInfo.ForeignKey("Folder", "SET DEFAULT", "NO ACTION", Arrays.asList("folderId"), Arrays.asList("name")));
                TableInfo tableInfo = new TableInfo("Details", map, hashSet, new HashSet(0));
                // Reads the table as it exists in the file; any difference in columns, foreign
                // keys or indices makes equals false.
                TableInfo tableInfoA = TableInfo.Companion.read(connection, "Details");
                if (!tableInfo.equals(tableInfoA)) {
                    // Checks stop at the first table that does not match, and the message prints
                    // both the expected and the found layouts.
                    return new RoomOpenDelegate.ValidationResult(false, "Details(nortero.details.main.store.entities.Report).\n Expected:\n" + tableInfo + "\n Found:\n" + tableInfoA);
                }
                HashMap map2 = new HashMap(4);
                map2.put("lastUpdatedAt", new TableInfo.Column("lastUpdatedAt", "INTEGER", true, 0, null, 1));
                // Unlike in Details, Draft's id is declared NOT NULL, so notNull is true here
                // while the key position is still 1.
                map2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                map2.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, 1));
                map2.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
                TableInfo tableInfo2 = new TableInfo("Draft", map2, new HashSet(0), new HashSet(0));
                TableInfo tableInfoA2 = TableInfo.Companion.read(connection, "Draft");
                if (!tableInfo2.equals(tableInfoA2)) {
                    return new RoomOpenDelegate.ValidationResult(false, "Draft(nortero.details.main.store.entities.Draft).\n Expected:\n" + tableInfo2 + "\n Found:\n" + tableInfoA2);
                }
                HashMap map3 = new HashMap(4);
                map3.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, 1));
                map3.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
                map3.put("draftId", new TableInfo.Column("draftId", "INTEGER", true, 0, null, 1));
                map3.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                HashSet hashSet2 = new HashSet(1);
                // CASCADE as the on-delete action must match the DraftHistory DDL, or validation
                // fails on every open.
                hashSet2.add(new TableInfo.ForeignKey("Draft", "CASCADE", "NO ACTION", Arrays.asList("draftId"), Arrays.asList("id")));
                HashSet hashSet3 = new HashSet(1);
                hashSet3.add(new TableInfo.Index("index_DraftHistory_draftId", false, Arrays.asList("draftId"), Arrays.asList("ASC")));
                TableInfo tableInfo3 = new TableInfo("DraftHistory", map3, hashSet2, hashSet3);
                TableInfo tableInfoA3 = TableInfo.Companion.read(connection, "DraftHistory");
                if (!tableInfo3.equals(tableInfoA3)) {
                    return new RoomOpenDelegate.ValidationResult(false, "DraftHistory(nortero.details.main.store.entities.DraftHistory).\n Expected:\n" + tableInfo3 + "\n Found:\n" + tableInfoA3);
                }
                HashMap map4 = new HashMap(2);
                // Folder's key is name, so key position 1 is on a TEXT column and the table has no
                // id.
                map4.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, 1));
                map4.put("isDefault", new TableInfo.Column("isDefault", "INTEGER", true, 0, null, 1));
                TableInfo tableInfo4 = new TableInfo("Folder", map4, new HashSet(0), new HashSet(0));
                TableInfo tableInfoA4 = TableInfo.Companion.read(connection, "Folder");
                if (!tableInfo4.equals(tableInfoA4)) {
                    return new RoomOpenDelegate.ValidationResult(false, "Folder(nortero.details.main.store.entities.Folder).\n Expected:\n" + tableInfo4 + "\n Found:\n" + tableInfoA4);
                }
                // Reached only when all four tables match.
                return new RoomOpenDelegate.ValidationResult(true, null);
            }
        };
    }

    @Override
    @NonNull
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // There are no auto migrations, so the given spec map is not consulted.
        return new ArrayList();
    }

    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    @NonNull
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to the converter classes its implementation declares, so Room
        // can check that they are supplied.
        HashMap map = new HashMap();
        map.put(ReportDao.class, ReportDao_Impl.getRequiredConverters());
        map.put(DraftDao.class, DraftDao_Impl.getRequiredConverters());
        map.put(FoldersDao.class, FoldersDao_Impl.getRequiredConverters());
        return map;
    }

    @Override
    public DraftDao draftDao() {
        DraftDao draftDao;
        // Fast path that skips the lock once the DAO exists.
        if (this._draftDao != null) {
            return this._draftDao;
        }
        synchronized (this) {
            // Checked again under the lock, so two threads that both pass the first check still
            // create only one instance.
            if (this._draftDao == null) {
                this._draftDao = new DraftDao_Impl(this);
            }
            draftDao = this._draftDao;
        }
        return draftDao;
    }

    @Override
    public FoldersDao folderDao() {
        FoldersDao foldersDao;
        // The same double-checked creation as draftDao, guarded by the same database lock.
        if (this._foldersDao != null) {
            return this._foldersDao;
        }
        synchronized (this) {
            if (this._foldersDao == null) {
                this._foldersDao = new FoldersDao_Impl(this);
            }
            foldersDao = this._foldersDao;
        }
        return foldersDao;
    }

    @Override
    public ReportDao reportDao() {
        ReportDao reportDao;
        // Follows the same pattern, sharing the lock on this database with the other getters.
        if (this._reportDao != null) {
            return this._reportDao;
        }
        synchronized (this) {
            if (this._reportDao == null) {
                this._reportDao = new ReportDao_Impl(this);
            }
            reportDao = this._reportDao;
        }
        return reportDao;
    }
}
