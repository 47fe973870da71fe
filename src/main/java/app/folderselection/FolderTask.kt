package app.folderselection

import ai.review.ui.StorageJob
import kotlinx.coroutines.CoroutineScope
import java.util.Locale

/**
 * The picker's store work, run in the view model's scope: without [reportId] (null or -1) it
 * creates the folder [name] through [StorageJob] stage 2 (a blank or existing name is refused),
 * else it moves that note into folder [name]. The outcome goes to
 * [FolderSelectionViewModel.events] as a [FolderEvent].
 */
class FolderTask(val viewModel: FolderSelectionViewModel, val name: String, val reportId: Int?) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (reportId != null && reportId != -1) {
            viewModel.reportDao.updateFolderId(name, reportId)
            viewModel.events.accept(FolderEvent(2, name))
            return
        }
        val folder = name.lowercase(Locale.ROOT)
        // Stage 2 answers -1 for an existing name and -2 for any other failure.
        if (folder.isBlank() || (StorageJob(viewModel, name, 2).invoke(scope) as Long) < 0) {
            viewModel.events.accept(FolderEvent(1, folder))
        } else {
            viewModel.events.accept(FolderEvent(0, folder))
        }
    }
}
