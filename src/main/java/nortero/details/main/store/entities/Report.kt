/*
 * Room entity for a saved note: its text, its counts stored as strings, the time it was added, its
 * size, its action items and the name of its folder. folderId refers to Folder.name.
 */
package nortero.details.main.store.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * A saved note (table Details). Deleting its folder sets folderId back to the default 'notes'.
 */
@Entity(
    tableName = Report.TABLE_NAME,
    foreignKeys = [ForeignKey(
        entity = Folder::class, parentColumns = ["name"], childColumns = ["folderId"],
        onDelete = ForeignKey.SET_DEFAULT
    )]
)
/**
 * The default folderId "notes" is set both on the Kotlin parameter and on the column, so inserts
 * from code and SET_DEFAULT deletes both land in the same folder.
 */
data class Report(
    val name: String?,
    @ColumnInfo(name = "data_text") val dataText: String?,
    @ColumnInfo(name = "word") val words: String?,
    @ColumnInfo(name = "character") val characters: String?,
    @ColumnInfo(name = "paragraph") val paragraphs: String?,
    @ColumnInfo(name = "sentence") val sentences: String?,
    val time_added: Long?,
    val size: String?,
    @ColumnInfo(name = "action_items") val actionItems: String?,
    @ColumnInfo(defaultValue = "notes") val folderId: String = "notes"
) {
    /**
     * id is declared in the body, so the data class leaves it out of equals, hashCode and copy.
     * Two notes with the same fields compare equal whatever their ids, and copy() produces a note
     * with a null id. A null id on insert gets a new generated key.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int? = null

    companion object {
        const val TABLE_NAME = "Details"
    }
}
