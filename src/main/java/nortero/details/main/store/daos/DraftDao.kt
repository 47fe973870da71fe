/*
 * Room DAO for drafts and their history rows. Its writes run on the calling thread, while
 * getAllDrafts returns a Flow that emits again when the queried tables change.
 */
package nortero.details.main.store.daos

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

import kotlinx.coroutines.flow.Flow

import nortero.details.main.store.data.DraftWithHistory
import nortero.details.main.store.entities.Draft
import nortero.details.main.store.entities.DraftHistory

@Dao
interface DraftDao {
    /**
     * Returns the id of the saved draft.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveDraft(draft: Draft): Long

    @Update
    fun updateDraft(draft: Draft)

    /**
     * Its history goes with it (ON DELETE CASCADE).
     */
    @Delete
    fun deleteDraft(draft: Draft)

    /**
     * REPLACE removes any row whose key conflicts and then inserts this one, so a history row with
     * an existing key is overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveDraftHistory(draftHistory: DraftHistory)

    @Delete
    fun deleteDraftHistory(draftHistory: DraftHistory)

    @Transaction
    @Query("SELECT * FROM ${Draft.TABLE_NAME} ORDER BY Draft.lastUpdatedAt DESC")
    fun getAllDrafts(): Flow<List<DraftWithHistory>>
}
