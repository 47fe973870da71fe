package app.editor

import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.text.toSpannable
import ai.review.ui.defaultFolderId
import com.google.android.material.textfield.TextInputEditText
import app.version.DelegatingHandler
import app.backuprestore.ui.DialogYesClickListener
import app.editor2.ContextSourceLb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import nortero.details.main.R

/**
 * Editor embedded in a dialog. In edit mode saving asks whether to save a copy or update the
 * existing note.
 */
class EditNoteDialogFragment : ContextSourceLb() {

    private var initialText: String? = null
    var isEditMode = false
    var textChangeCallback: DelegatingHandler? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View {
        // Set before super.onCreateView, so they are already in place while it runs.
        embedded = true
        compact = true
        val view = super.onCreateView(inflater, container, state)
        return view
    }

    // (askOnceDialog: nothing in the tree tells what it asks, nor which hook I() is)
    /*
    override fun I() {
        super.I()
        // Launched on IO so the check does not run on the main thread.
        lifecycleScope.launch(Dispatchers.IO) { askOnceDialog(this@EditNoteDialogFragment) }
    }
    */

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // The mode changes only when the argument is present. Otherwise the current value,
            // false by default, is kept.
            if (it.containsKey("showEditLabel")) {
                isEditMode = it.getBoolean("showEditLabel")
            }
        }
        if (isEditMode) {
            (binding!!.contentView as TextView).visibility = View.VISIBLE
        }
        // Run again now that views exist, so text given earlier through replaceEditorText reaches
        // them.
        updateEditLabel()
    }

    override fun replaceEditorText(text: String, callback: DelegatingHandler?) {
        initialText = text
        textChangeCallback = callback
        // Before the view exists, onViewCreated puts the text in.
        if (view == null) return
        updateEditLabel()
    }

    // (the base has no initContent: the note's text arrives through replaceEditorText)
    /*
    /**
     * Left empty; content arrives through setInitialText.
     */
    override fun initContent() {}
    */

    override fun save() {
        if (isEditMode) {
            val editorViewModel = viewModel
            // In edit mode the user chooses between saving a copy and updating the existing note
            val s = runBlocking(Dispatchers.IO) { defaultFolderId(editorViewModel) }
            // With no default folder, no dialog is shown and nothing is saved.
            if (s != null) {
                val ssb = SpannableStringBuilder()
                val title = getString(R.string.edit_note_save_dialog_title, noteName)
                val spannable = title.toSpannable()
                // Bolds the first occurrence of the title. For "Save changes to Draft?" with title
                // "Draft" the span is 16..21.
                spannable.setSpan(
                        StyleSpan(Typeface.BOLD), spannable.indexOf(noteName.orEmpty()), spannable.indexOf(noteName.orEmpty()) + noteName.orEmpty().length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                ssb.append(spannable)
                val builder = AlertDialog.Builder(activity!!)
                    .apply {
                        setTitle(getString(R.string.edit_note))
                        setMessage(spannable)
                        setPositiveButton(getString(R.string.create_new_note), DialogYesClickListener(this@EditNoteDialogFragment, 1))
                        // "Update" keeps the note, falling back to s for the folder.
                        setNegativeButton(getString(R.string.update_existing_note), DialogClickListener(0, this@EditNoteDialogFragment, s))
                    }
                builder.create().show()
            } else {
                throw IllegalArgumentException("defaultFolderId == null in edit mode")
            }
        } else {
            super.save()
        }
    }

    fun onEditDialogCancel(di: DialogInterface) {
        // closeNote() runs before dismissing and before the base save, so that it adds a new note.
        closeNote()
        di.dismiss()
        super.save()
    }

    fun updateEditLabel() {
        initialText?.let {
            (binding!!.editText as TextInputEditText).setText(it)
            // The callback is notified only after the text is set.
            textChangeCallback?.reportResult()
            if (isEditMode) {
                val ssb = SpannableStringBuilder()
                val editText = SpannableString.valueOf(resources.getText(R.string.editing))
                val editLength = editText.length
                val context = requireContext()
                val value = TypedValue()
                val array = context.obtainStyledAttributes(value.data, intArrayOf(R.attr.lightTextColor))
                // -1 (opaque white) when the attribute does not resolve.
                val color = array.getColor(0, -1)
                // The array must be recycled after its last read.
                array.recycle()
                // Builds "<editing> <title>": the label in the light color, one space, then the
                // title in bold. For example, "Editing My note".
                editText.setSpan(ForegroundColorSpan(color), 0, editLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                ssb.append(editText)
                ssb.append(" ")
                val spannable = SpannableString.valueOf(noteName.orEmpty())
                spannable.setSpan(StyleSpan(Typeface.BOLD), 0, spannable.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                ssb.append(spannable)
                (binding!!.contentView as TextView).text = ssb
            }
        }
    }
}
