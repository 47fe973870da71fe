package app.folderselection

import android.content.Context
import android.content.Intent
import nortero.details.main.feature.folders.FolderSelectionActivity

/** The folder picker's intent: the folder shown as selected, the note to move, NEW_FOLDER. */
object IntentFactory {
    @JvmStatic
    fun createIntent(context: Context, selectedFolder: String, reportId: Int?, newFolder: Boolean): Intent =
        Intent(context, FolderSelectionActivity::class.java)
            .putExtra(FolderSelectionActivity.SELECTED_FOLDER, selectedFolder)
            .putExtra("NEW_FOLDER", newFolder)
            .putExtra("REPOORT_ID", reportId ?: -1)
}
