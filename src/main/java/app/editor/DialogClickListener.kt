/*
 * Handles a dialog button press by branching on kind, which also fixes how target and data are
 * cast: 0 saves a note from an edit dialog, 1 finishes or continues folder selection, 2 acts on a
 * DeleteClick from a drafts list, and any other value starts a NotesTask. target and data must
 * match the kind, or the cast throws ClassCastException. Background work goes either to a
 * coroutine on Dispatchers.IO in a view model's scope or to an Rx Single subscribed on the io
 * scheduler and observed on the main thread.
 */
package app.editor

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import androidx.lifecycle.viewModelScope
import analytics.Analytics
import app.callbacks.LambdaInvoker
import app.drafts.DeleteClick
import app.drafts.DraftsFragment
import app.drafts.ListAction
import app.drafts.NotesMainFragment
import app.drafts.NotesTask
import app.drafts.ReportsResultHandler
import app.drafts.ViewState2
import app.events.MultiTargetDispatcher
import app.folderselection.FolderTask
import events.PreferenceChangeEvent
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nortero.details.main.R
import nortero.details.main.feature.folders.FolderSelectionActivity

class DialogClickListener(
        private val kind: Int,
        private val target: Any,
        private val data: Any,
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                val fragment = target as EditNoteDialogFragment
                val s = data as String
                // A folder already chosen in the fragment wins, and data is used only when
                // selectedFolder is null.
                fragment.saveNote(fragment.noteName, fragment.selectedFolder ?: s)
                di.dismiss()
            }
            1 -> {
                val activity = target as FolderSelectionActivity
                val s = data as String
                // With NEW_FOLDER true, the chosen id goes back to the caller as
                // selected_folder_id with RESULT_OK; otherwise a FolderTask handles the choice in
                // place.
                if (activity.intent.getBooleanExtra("NEW_FOLDER", false)) {
                    val resultIntent = Intent()
                    resultIntent.putExtra("selected_folder_id", s)
                    activity.setResult(Activity.RESULT_OK, resultIntent)
                    di.dismiss()
                    activity.finish()
                    activity.overridePendingTransition(R.anim.slide_from_top, R.anim.slide_in_top)
                } else {
                    val viewModel = activity.viewModel
                    // Defaults to -1 when the intent lacks REPOORT_ID, and FolderTask receives
                    // that value as is.
                    val intExtra = activity.intent.getIntExtra("REPOORT_ID", -1)
                    activity.let {
                        val model = viewModel
                        // The task runs off the main thread and is cancelled along with the view
                        // model's scope; this branch does not dismiss the dialog.
                        model.viewModelScope.launch(Dispatchers.IO) {
                            FolderTask(model, s, intExtra).invoke(this)
                        }
                    }
                }
            }
            2 -> {
                val fragment = target as DraftsFragment
                val action = data as ListAction
                Analytics.logEvent(PreferenceChangeEvent("note_delete_warning_yes"), null)
                val viewModel = fragment.viewModel
                // The cast assumes kind 2 is only built with a DeleteClick, so any other
                // ListAction throws here.
                val position = (action as DeleteClick).position
                // If the state is null, items is null and no delete starts, but the dialog still
                // closes below.
                val state = viewModel.reportsState.value as ViewState2?
                val items = state?.reports
                val noteWithFolderListItem = items?.get(position)
                if (noteWithFolderListItem != null && noteWithFolderListItem.hasReport()) {
                    // The Single runs MultiTargetDispatcher on the io scheduler and delivers the
                    // outcome on the main thread: LambdaInvoker receives a success,
                    // ReportsResultHandler an error.
                    val deleteTask = MultiTargetDispatcher(28, viewModel, noteWithFolderListItem)
                    val deleteFlow = Single.create(deleteTask).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    val deleteCallback = LambdaInvoker(20, noteWithFolderListItem, viewModel)
                    val resultHandler = ReportsResultHandler(viewModel, 0)
                    val observer = deleteFlow.subscribe({ deleteCallback.invoke(it) }, { resultHandler.invoke(it) })
                    // Adding the subscription to the view model's disposables lets it be disposed
                    // together with that composite.
                    viewModel.disposables.add(observer)
                }
                di.dismiss()
            }
            else -> {
                val fragment = target as NotesMainFragment
                val s = data as String
                val viewModel = fragment.viewModel
                // NotesTask gets data and 1 and runs on Dispatchers.IO in the view model's scope.
                viewModel.viewModelScope.launch(Dispatchers.IO) { NotesTask(viewModel, s, 1).invoke(this) }
                di.dismiss()
            }
        }
    }
}
