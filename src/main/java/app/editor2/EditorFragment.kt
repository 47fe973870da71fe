/*
 * Hosts the text editor and moves its text in and out of preferences, dialogs and the clipboard.
 * persistState writes the editor text under "wtc.preferences.saved_text", and onViewCreated puts
 * it back into the editor and clears the key, so saved text comes back once. replaceEditorText
 * sets new text at once or asks first through a dialog that receives the text and handler.
 * pasteFromClipboard offers new clipboard text in a snackbar; otherwise it focuses the editor and
 * asks for the keyboard.
 */
package app.editor2

import android.content.ClipData
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.backuprestore.ui.DialogNoClickListener
import app.callbacks.ClickListener
import app.callbacks.FocusChangeListener
import app.callbacks.IndexedActionRunnable
import app.callbacks.ViewActionListener
import app.version.DelegatingHandler
import com.google.android.material.snackbar.Snackbar
import nortero.details.main.R

class EditorFragment : ContextSourceLb() {

    @JvmField
    var restorePending = false

    lateinit var clipboardManager: ClipboardManager

    /**
     * One instance per fragment, so onDestroyView can remove the same object that onViewCreated
     * added.
     */
    val focusChangeListener = FocusChangeListener(this, 1)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate; pasteFromClipboard reads this lateinit field, so it must not run before
        // onCreate.
        clipboardManager = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    }

    override fun onDestroyView() {
        // Removed before super so each destroyed view drops the listener it was given in
        // onViewCreated.
        view?.viewTreeObserver?.removeOnWindowFocusChangeListener(focusChangeListener)
        super.onDestroyView()
    }


    /** Restores the text stored by [persistState], then clears it */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.viewTreeObserver?.addOnWindowFocusChangeListener(focusChangeListener)
        val restoredContent = preferences.getString("wtc.preferences.saved_text", "")
        // Nothing is restored when the key is absent or holds an empty string.
        if (restoredContent.isNullOrEmpty().not()) {
            binding.editText.setText(restoredContent)
            val editor = preferences.edit()
            // Writing null removes the key, so the text is restored only by the next view creation
            // after a save.
            editor.putString("wtc.preferences.saved_text", null)
            editor.apply()
        }
    }

    /** Replaces the editor text, asking first when different text is already present */
    override fun replaceEditorText(s: String,c: DelegatingHandler?) {
        // Only the current text is trimmed: with current "abc " and s "abc", the trimmed values
        // match and the text is replaced without asking.
        val currentEditorText = binding.editText.text?.toString()?.trim()
        if (currentEditorText.isNullOrEmpty() || currentEditorText == s){
            binding.editText.setText(s)
            // The posted runnable gets the new length and runs after this call returns.
            binding.editText.post(IndexedActionRunnable(s.length, 9, this))
            // The handler is reported here only on the direct path; on the confirmation path it
            // goes to UpdateWarningListener with the text.
            c?.reportResult()
        } else {
            val p = AlertDialog.Builder(requireContext())
            p.setTitle(R.string.edit_alert_title)
            p.setMessage(R.string.edit_alert_desc)
            p.setPositiveButton(R.string.yes, UpdateWarningListener(this,s,c))
            p.setNegativeButton(R.string.no, DialogNoClickListener(3))
            p.setIcon(R.drawable.ic_warning_black_24dp)
            // Back presses and outside taps reach CancelListener rather than the no button's
            // listener.
            p.setOnCancelListener(CancelListener(this))
            val dialog = p.create()
            dialog.show()
        }
    }



    override fun persistState() {
        // The binding is touched only while the fragment is added; the untrimmed text is saved.
        if (isAdded && binding.editText.text != null) {
            val editor = preferences.edit()
            editor.putString("wtc.preferences.saved_text", binding.editText.text.toString())
            editor.apply()
        }
        // Runs even when the fragment is not added.
        persistBaseState()
    }


    /**
     * Offers to paste plain or HTML clipboard text.
     *
     * When there is nothing to offer, focuses the editor and shows the keyboard.
     */
    fun pasteFromClipboard() {
        if (clipboardManager.hasPrimaryClip()
            && (clipboardManager.primaryClipDescription?.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN) == true
                    || clipboardManager.primaryClipDescription?.hasMimeType(ClipDescription.MIMETYPE_TEXT_HTML) == true)
        ) {
            val clipData: ClipData? = clipboardManager.primaryClip
            // A missing clip or one with zero items falls through to focusing the editor below;
            // only the first item is used.
            if ((clipData?.itemCount ?: 0) > 0 && clipData != null) {

                val item: ClipData.Item = clipData.getItemAt(0)
                val pasteText = item.text.toString()

                // Only offer text that differs from the last used clip
                val oldNote = preferences.getString("wtc.preferences.clip.last_used_text", "")
                // The return below still runs when the text matches the last used clip, so neither
                // a snackbar nor the keyboard appears then.
                if (pasteText != oldNote){
                    // The snackbar stays until dismissed; its action receives the paste text and
                    // this fragment.
                    val snack = Snackbar.make(binding.editText, pasteText, Snackbar.LENGTH_INDEFINITE)
                    snack.view.setOnClickListener(ViewActionListener(snack,8))
                    val action = ClickListener(10,pasteText,this)
                    val actionText: CharSequence? = snack.context.getText(R.string.paste)
                    snack.setAction(actionText, action)
                    val cb = FragmentHolder(this)
                    snack.addCallback(cb)
                    snack.show()
                }
                return
            }
        }

        (binding.root as CoordinatorLayout).clearFocus()
        binding.editText.requestFocus()
        val a = activity
        if (a != null) {
            // Any exception from the input method call is swallowed, leaving the editor focused
            // without a keyboard.
            try {
                (a.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
            } catch (e: Exception) {
            }
        }
    }

}
