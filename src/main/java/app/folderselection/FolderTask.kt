package app.folderselection

import kotlinx.coroutines.CoroutineScope
import nortero.details.main.store.entities.Folder
import java.util.Locale
import kotlin.coroutines.Continuation

/**
 * The picker's store work, run in the view model's scope: without [reportId] (null or -1) it
 * creates the folder [name] (a blank or existing name is refused), else it moves that note into
 * folder [name]. The outcome goes to [FolderSelectionViewModel.events] as a [Node].
 */
class FolderTask(val viewModel: FolderSelectionViewModel, val name: String, val reportId: Int?) :
    Function2<CoroutineScope, Continuation<in Unit>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<in Unit>): Any? {
        run()
        return Unit
    }

    fun run() {
        if (reportId != null && reportId != -1) {
            viewModel.reportDao.updateFolderId(name, reportId)
            viewModel.events.accept(Node(2, name))
            return
        }
        val folder = name.lowercase(Locale.ROOT)
        if (folder.isBlank() || viewModel.foldersDao.getById(folder) != null) {
            viewModel.events.accept(Node(1, folder))
        } else {
            viewModel.foldersDao.insert(Folder(folder, false))
            viewModel.events.accept(Node(0, folder))
        }
    }
}
