/*
 * Keeps the tag dialog's btnSaveTag in step with the name field after each edit. A null or blank
 * name disables the button and tints it with the activity's disabledTint, and any other text
 * enables it with enabledTint. Only afterTextChanged does any work.
 */
package app.folderselection;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.TextWatcher;

import kotlin.text.StringsKt;

import nortero.details.main.R;
import nortero.details.main.feature.folders.FolderSelectionActivity;

public final class TagNameTextWatcher implements TextWatcher {
    public final Dialog dialog;
    public final FolderSelectionActivity activity;

    public TagNameTextWatcher(Dialog dialog, FolderSelectionActivity folderSelectionActivity) {
        this.dialog = dialog;
        this.activity = folderSelectionActivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        boolean z;
        // isBlank counts whitespace-only text as empty, so "  " disables saving while " a" enables
        // it.
        if (editable == null || StringsKt.isBlank(editable)) {
            z = true;
        } else {
            z = false;
        }
        Dialog dialog = this.dialog;
        dialog.findViewById(R.id.btnSaveTag).setEnabled(!z);
        FolderSelectionActivity folderSelectionActivity = activity;
        if (z) {
            // Each tint value is read as a Number and unboxed to a color int for
            // ColorStateList.valueOf.
            dialog.findViewById(R.id.btnSaveTag).setBackgroundTintList(ColorStateList.valueOf(((Number) folderSelectionActivity.disabledTint.getValue()).intValue()));
        } else {
            dialog.findViewById(R.id.btnSaveTag).setBackgroundTintList(ColorStateList.valueOf(((Number) folderSelectionActivity.enabledTint.getValue()).intValue()));
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
