/*
 * Room entity for a folder, keyed, and so kept unique, by its name; isDefault flags the default
 * folder.
 */
package nortero.details.main.store.entities

import androidx.annotation.NonNull
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class Folder(@PrimaryKey() @NonNull val name: String, val isDefault: Boolean) {

    companion object{
        const val TABLE_NAME = "Folder"
    }
}
