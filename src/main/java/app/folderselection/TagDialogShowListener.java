/*
 * When the tag dialog is shown, finds its etTagName field and posts a task to that field. The task
 * requests focus and asks the activity's InputMethodManager to show the soft keyboard for the
 * field.
 */
package app.folderselection;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import nortero.details.main.R;
import nortero.details.main.feature.folders.FolderSelectionActivity;

public final class TagDialogShowListener implements DialogInterface.OnShowListener {
    public final Dialog dialog;
    public final FolderSelectionActivity activity;

    public TagDialogShowListener(Dialog dialog, FolderSelectionActivity folderSelectionActivity) {
        this.dialog = dialog;
        this.activity = folderSelectionActivity;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        Dialog dialog = this.dialog;
        EditText tagName = dialog.findViewById(R.id.etTagName);
        // Focuses the field and shows the keyboard.
        tagName.post(() -> {
            // This runs later from the field's message queue, after onShow has returned.
            // SHOW_IMPLICIT marks the keyboard request as not made explicitly by the user.
            tagName.requestFocus();
            ((InputMethodManager) activity.getSystemService(InputMethodManager.class)).showSoftInput(tagName, InputMethodManager.SHOW_IMPLICIT);
        });
    }
}
