/*
 * Room entity for one saved text of a draft, linked by draftId to a Draft row; deleting that Draft
 * also deletes its history rows.
 */
package nortero.details.main.store.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Indexing draftId lets a draft's history, and the cascade delete, be found without scanning the
 * table.
 */
@Entity(
    foreignKeys = [ForeignKey(
        entity = Draft::class, parentColumns = ["id"], childColumns = ["draftId"],
        onDelete = ForeignKey.CASCADE
    )],
    indices = [Index("draftId")]
)
data class DraftHistory(
    @ColumnInfo var text: String, @ColumnInfo var createdAt: Long,
    @ColumnInfo val draftId: Long
) {
    @ColumnInfo
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

    companion object {
        const val TABLE_NAME = "DraftHistory"
    }
}
