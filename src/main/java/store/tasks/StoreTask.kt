/*
 * Runs one of two storage jobs on whichever thread calls it. In mode 1 it saves editor text: a new
 * document inserts a draft and keeps the returned id in the view model's draftState, and later
 * saves first store the previous text as a history row, then overwrite the draft with that id. Any
 * other mode renames a folder. It inserts a lowercased folder, moves reports to it and deletes the
 * old folder, returning a string resource id for the outcome. draftState is shared view-model
 * state that this task both reads and writes.
 */
package store.tasks

import app.editor2.EditorViewModel
import app.drafts.FoldersViewModel
import java.util.concurrent.Callable
import kotlin.jvm.internal.Ref
import nortero.details.main.R
import nortero.details.main.store.entities.Draft
import nortero.details.main.store.data.DraftData
import nortero.details.main.store.entities.DraftHistory
import nortero.details.main.store.entities.Folder

/**
 * Work is chosen by mode, and the three arguments are cast to that mode's types inside call(). A
 * mismatched argument throws ClassCastException there. Mode 0 (an executor's submit, a library
 * internal) is left out.
 */
class StoreTask : Callable<Any> {
    private val mode:Int
    private val firstArg:Any?;
    private val secondArg:Any?;
    private val thirdArg:Any?;

    constructor(firstArg: Any, secondArg: Any, thirdArg: Any, mode:Int) {
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.thirdArg = thirdArg
        this.mode = mode;
    }

    override fun call(): Any {
        return when (mode) {
            1 -> {
                val isNewDoc = firstArg as Ref.BooleanRef;
                val viewModel = secondArg as EditorViewModel;
                val text = thirdArg as String;
                // The flag is only read here and never set back, so the caller decides when later
                // saves take the update branch.
                if (isNewDoc.element) {
                    viewModel.draftState.draftId = viewModel.draftDao.saveDraft(
                       Draft(DraftData(text, System.currentTimeMillis()), System.currentTimeMillis()))
                    viewModel.draftState.text = text
                    viewModel.draftState.lastUpdatedTime = System.currentTimeMillis()
                } else {
                    // The history row keeps the text from before this save, falling back to the
                    // new text when none is stored; draftId!! throws NullPointerException if no
                    // draft was inserted first.
                    viewModel.draftDao.saveDraftHistory(
                       DraftHistory(
                          viewModel.draftState.text ?: text,
                          System.currentTimeMillis(),
                          viewModel.draftState.draftId!!
                       )
                    )
                    viewModel.draftDao.updateDraft(
                       Draft(DraftData(text, System.currentTimeMillis()), System.currentTimeMillis()).apply {
                          // Setting the id makes updateDraft overwrite the existing row instead of
                          // describing a new draft.
                          id = viewModel.draftState.draftId!!
                       }
                    )
                    viewModel.draftState.text = text
                    viewModel.draftState.lastUpdatedTime = System.currentTimeMillis()
                }
                // Mode 1 has no result of its own, so it returns Unit.
                Unit
            }
            else -> {
                val viewModel = firstArg as FoldersViewModel
                val folderId = secondArg as String
                val newName = thirdArg as String

                val foldersDao = viewModel.foldersDao

                // A missing old folder gives null here, and the new folder is then created as not
                // default.
                val existingFolder = foldersDao.getById(folderId)
                try {
                    val folder =
                       Folder(newName.lowercase(), existingFolder?.isDefault == true)
                    // Any exception from building or inserting the new folder goes to the outer
                    // catch and is reported as folder_already_exists.
                    foldersDao.insert(folder)

                    try {
                        // Reports move to the new name before the old folder is deleted; if either
                        // step throws, the inserted folder stays and the failure string is
                        // returned.
                        viewModel.database.reportDao().updateFolderId(newName.lowercase(), folderId)
                        foldersDao.delete(folderId)
                        R.string.folder_change_success
                    } catch (e: Exception) {
                        e.printStackTrace()
                        R.string.folder_change_failure
                    }
                } catch (e: Exception) {
                    R.string.folder_already_exists
                }
            }
        }
    }

}
