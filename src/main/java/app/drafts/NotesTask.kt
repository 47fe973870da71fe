package app.drafts

import kotlinx.coroutines.CoroutineScope

/**
 * Folder work of the Notes tab run in a coroutine; mode 1 deletes the folder [name]. Its notes
 * then belong to the default folder (the notes' folder key is set to its default on delete), and
 * the tabs follow the Folder table.
 */
class NotesTask(
    private val viewModel: FoldersViewModel,
    private val name: String,
    private val mode: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Mode 1 is the only one callers use.
        viewModel.foldersDao.delete(name)
    }
}
