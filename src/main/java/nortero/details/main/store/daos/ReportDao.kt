/*
 * Room access to Report rows, each tied to a folder by a folderId column that holds the folder's
 * name. Besides single-row insert, update and delete, it moves or deletes all of one folder's
 * reports at once. It streams reports either across all folders or for one folder, so observers
 * see changes without re-querying.
 */
package nortero.details.main.store.daos

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import kotlinx.coroutines.flow.Flow

import nortero.details.main.store.entities.Report

@Dao

interface ReportDao {
    @Insert
    fun saveReport(report: Report)

    /**
     * Moves every report from oldFolderId to newFolderId in one statement. The Int overload below
     * moves just one report, chosen by its id.
     */
    @Query("UPDATE ${Report.TABLE_NAME} SET folderId = :newFolderId WHERE folderId=:oldFolderId")
    fun updateFolderId(newFolderId: String, oldFolderId: String)

    @Query("DELETE FROM ${Report.TABLE_NAME} WHERE folderId=:folderName")
    fun deleteNotesForFolder(folderName: String)

    @Query("UPDATE ${Report.TABLE_NAME} set folderId = :newFolderId WHERE id = :reportId")
    fun updateFolderId(newFolderId: String, reportId: Int)

    @Query("SELECT * FROM ${Report.TABLE_NAME}")
    fun getAllReports(): Flow<List<Report>>

    /**
     * REPLACE settles a uniqueness conflict during the update by replacing the clashing row.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateReport(report: Report)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateReports(reports: List<Report>)

    @Delete
    fun deleteReport(report: Report)

    @Query("SELECT * FROM ${Report.TABLE_NAME} WHERE folderId = :folderId")
    fun getAllReports(folderId: String): Flow<List<Report>>

    @Query("SELECT * FROM ${Report.TABLE_NAME} WHERE id = :id ")
    fun getById(id: Int): Report

    @Query("SELECT COUNT(*) FROM ${Report.TABLE_NAME}")
    fun getCount(): Int

}
