/*
 * Room access to the Folder table, where a folder's name is its key. It inserts, looks up and
 * deletes folders by name, streams every folder and the default folder's name, and offers blocking
 * reads for one-off checks.
 */
package nortero.details.main.store.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

import kotlinx.coroutines.flow.Flow

import nortero.details.main.store.entities.Folder

@Dao
interface FoldersDao {
    @Insert
    fun insert(entity: Folder): Long

    @Query("SELECT * FROM ${Folder.TABLE_NAME}")
    fun getAllFolders(): Flow<List<Folder>>

    /**
     * Matches on the name column, so the id argument is a folder name; returns null when no folder
     * has it.
     */
    @Query("SELECT * FROM ${Folder.TABLE_NAME} WHERE name=:id")
    fun getById(id: String): Folder?

    @Query("DELETE FROM ${Folder.TABLE_NAME} WHERE name=:id")
    fun delete(id: String)

    @Query("SELECT name FROM ${Folder.TABLE_NAME} WHERE isDefault=1")
    fun getDefaultFolderId(): Flow<String>

    @Query(value = "SELECT name FROM ${Folder.TABLE_NAME} WHERE isDefault=1")
    fun getDefaultFolderIdSync(): String

    @Query(value = "SELECT COUNT(*) FROM ${Folder.TABLE_NAME}")
    fun getFolderCount(): Int
}
