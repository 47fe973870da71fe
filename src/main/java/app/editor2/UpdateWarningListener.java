/*
 * Confirms the update-warning dialog. It loads the given text into the editor, moves focus there
 * and shows the keyboard, then drops the view model's tracked draft and undo history so the new
 * text starts fresh. A non-null handler gets reportResult before the dialog is dismissed.
 */
package app.editor2;

import app.callbacks.IndexedActionRunnable;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

import analytics.Analytics;
import events.PreferenceChangeEvent;
import com.google.android.material.textfield.TextInputEditText;

import app.binding.EditorBinding;
import app.version.DelegatingHandler;

public final class UpdateWarningListener implements DialogInterface.OnClickListener {
    public final EditorFragment fragment;
    public final String text;
    public final DelegatingHandler handler;

    public UpdateWarningListener(EditorFragment editorFragment, String str, DelegatingHandler delegatingHandler) {
        this.fragment = editorFragment;
        this.text = str;
        this.handler = delegatingHandler;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        Analytics.logEvent(new PreferenceChangeEvent("update_warning_dialog_yes"), null);
        EditorFragment editorFragment = this.fragment;
        String str = this.text;
        EditorBinding editorBinding = editorFragment.binding;
        ((TextInputEditText) editorBinding.editText).setText(str);
        int length = str.length();
        EditorBinding editorBinding2 = editorFragment.binding;
        ((TextInputEditText) editorBinding2.editText).post(new IndexedActionRunnable(length, 9, editorFragment));
        EditorBinding editorBinding3 = editorFragment.binding;
        ((TextInputEditText) editorBinding3.editText).requestFocus();
        Activity activity = editorFragment.getActivity();
        // getActivity is null when the fragment is detached, and then the keyboard step is
        // skipped. Any exception from getting or using the input method service is ignored.
        if (activity != null) {
            try {
                Object systemService = activity.getSystemService("input_method");
                ((InputMethodManager) systemService).toggleSoftInput(1, 0);
            } catch (Exception unused) {
            }
        }
        DraftState draftState = editorFragment.getViewModel().draftState;
        // Resetting these three fields empties the draft state that ViewModelConsumer fills on
        // each draft update, with lastUpdatedTime set to 0 rather than to a real time.
        draftState.draftId = null;
        draftState.lastUpdatedTime = 0L;
        draftState.text = null;
        EditorViewModel viewModel = editorFragment.getViewModel();
        // Undo and redo history are emptied after the new text is set, and counts are refreshed
        // afterwards.
        viewModel.backStack.clear();
        viewModel.redoStack.clear();
        viewModel.updateCounts();
        DelegatingHandler delegatingHandler = this.handler;
        if (delegatingHandler != null) {
            delegatingHandler.reportResult();
        }
        dialogInterface.dismiss();
    }
}
