package app.editor2

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.version.DelegatingHandler
import textcounter.actions.ArticleFlowFactory
import textcounter.actions.DeleteReport
import textcounter.actions.EditReport
//import bus.ExpandResult
import textcounter.actions.ReloadAction
//import bus.RewriteResult
import bus.SetTextAction
import io.reactivex.functions.Consumer

/**
 * The requestCode fixes which event type accept expects. A mismatched event fails the cast with
 * ClassCastException.
 */
class AiResultCallback(val fragment: ContextSourceLb, val requestCode: Int) : ActivityResultCallback<ActivityResult>, Consumer<Any?> {
    override fun accept(t: Any?) {
        when(requestCode){
            2 -> {
                val note = t as SetTextAction
                // Each branch posts ReloadAction before it changes the draft or the editor.
                ArticleFlowFactory.cache.accept(ReloadAction.INSTANCE)
                fragment.viewModel.draftState.text = note.text
                fragment.replaceEditorText(note.text, null)
            }
            // (3 and 4 are another version's AI results: no file holds RewriteResult or ExpandResult
            // and nothing posts them; the AI screen's text comes back through onActivityResult)
            /*
            3 -> {
                val note = t as RewriteResult
                ArticleFlowFactory.cache.accept(ReloadAction)
                // The handler goes to replaceEditorText, which calls it at once when no
                // confirmation is needed.
                val handler = DelegatingHandler(note, 24)
                fragment.viewModel.draft.text = note.text
                fragment.replaceEditorText(note.text, handler) }
            4 -> { val note = t as ExpandResult
                ArticleFlowFactory.cache.accept(ReloadAction)
                val handler = DelegatingHandler(note, 25)
                fragment.viewModel.draft.text = note.text
                fragment.replaceEditorText(note.text, handler) }
            */
            1 -> { val note = t as EditReport
                ArticleFlowFactory.cache.accept(ReloadAction.INSTANCE)
                fragment.folderId = note.report.folderId
                fragment.noteName = note.report.name
                fragment.noteId = note.report.id
                // The view model's noteId must be set before loadNote runs.
                fragment.viewModel.noteId = fragment.noteId
                fragment.loadNote()
                val dataText = note.report.dataText
                if (dataText != null){
                    ArticleFlowFactory.cache.accept(SetTextAction(dataText))
                } }
            else -> if((t as DeleteReport).report.id ==  fragment.noteId) fragment.closeNote()
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        // Results that are not OK, and unknown ai_action values, are ignored.
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            val action = data?.getStringExtra("ai_action")

            if (action == "ACTION_ITEMS") {
                // Items are joined one per line. The value is null when the extra is missing, and
                // addNote still runs.
                fragment.actionItems = data?.getStringArrayListExtra("action_items")?.joinToString("\n")
                fragment.addNote()
            } else if (action == "REPLACE") {
                val customText = data?.getStringExtra("replacement_text")
                // A blank replacement leaves the editor unchanged.
                if (!customText.isNullOrBlank()) {
                    fragment.viewModel.draftState.text = customText
                    fragment.replaceEditorText(customText, null)
                }
            }
        }
    }
}
