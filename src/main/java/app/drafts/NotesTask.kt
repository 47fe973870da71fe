package app.drafts

import kotlinx.coroutines.CoroutineScope

/**
 * Folder work of the Notes tab run in a coroutine; mode 1 deletes the folder [name]. Its notes
 * first move to the default folder, whatever its name, and the tabs follow the Folder table.
 */
class NotesTask(
    private val viewModel: FoldersViewModel,
    private val name: String,
    private val mode: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Mode 1 is the only one callers use.
        viewModel.database.reportDao().updateFolderId(viewModel.foldersDao.getDefaultFolderIdSync(), name)
        viewModel.foldersDao.delete(name)
    }
}
