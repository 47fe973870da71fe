/*
 * Room database of notes, drafts, draft history and folders at schema version 5. It is shared as
 * one instance per process through getInstance, and Room generates the implementation of each DAO
 * accessor.
 */
package nortero.details.main.store

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import nortero.details.main.store.daos.DraftDao
import nortero.details.main.store.daos.FoldersDao
import nortero.details.main.store.daos.ReportDao
import nortero.details.main.store.entities.Draft
import nortero.details.main.store.entities.DraftHistory
import nortero.details.main.store.entities.Folder
import nortero.details.main.store.entities.Report

/**
 * The notes database, file Counter.db. Room finds ReportDatabase_Impl by name.
 */
@Database(entities = [Report::class, Draft::class, DraftHistory::class, Folder::class], version = 5)
abstract class ReportDatabase : RoomDatabase() {
    abstract fun reportDao(): ReportDao

    abstract fun folderDao(): FoldersDao

    abstract fun draftDao(): DraftDao

    companion object {
        @Volatile
        private var instance: ReportDatabase? = null

        /**
         * The volatile read skips the lock once the database is built. The second check inside
         * synchronized keeps two threads from building two instances. The application context is
         * used so that no activity is held.
         */
        fun getInstance(context: Context): ReportDatabase =
            instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(context.applicationContext, ReportDatabase::class.java, "Counter.db")
                    .build().also { instance = it }
            }
    }
}
