/*
 * Room entity for a draft: the embedded DraftData supplies the text and createdAt columns beside
 * lastUpdatedAt.
 */
package nortero.details.main.store.entities

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

import nortero.details.main.store.data.DraftData

@Entity
data class Draft(@Embedded val draftData: DraftData, @ColumnInfo() val lastUpdatedAt: Long) {
    /**
     * Left at 0, so Room assigns a new id on insert.
     */
    @ColumnInfo
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

    companion object {
        const val TABLE_NAME = "Draft"
    }
}
