package app.folderselection

import androidx.recyclerview.widget.DiffUtil
import nortero.details.main.store.entities.Folder

/** An event of the folder picker: [kind] 0 folder created, 1 name refused, 2 note moved, 3 none yet; [data] the folder name. */
class FolderEvent(@JvmField val kind: Int, @JvmField val data: Any?)

/** A row of the folder picker. */
data class FolderItem(@JvmField val folder: Folder, @JvmField val selected: Boolean)

class FolderDiffCallback : DiffUtil.ItemCallback<FolderItem>() {
    override fun areItemsTheSame(oldItem: FolderItem, newItem: FolderItem) = oldItem.folder.name == newItem.folder.name

    override fun areContentsTheSame(oldItem: FolderItem, newItem: FolderItem) = oldItem == newItem
}
