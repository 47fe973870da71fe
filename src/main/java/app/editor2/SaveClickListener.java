/*
 * Handles the save button of a dialog. It reads the typed name, picks a folder and asks the
 * fragment to save the note, then hides the dialog through the same hideDialog call the Back key
 * listener uses.
 */
package app.editor2;

import android.app.Dialog;
import android.text.Editable;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.Locale;

public final class SaveClickListener implements View.OnClickListener {
    public final ContextSourceLb fragment;
    public final AppCompatEditText editText;
    public final String defaultFolder;
    public final View rootView;
    public final Dialog dialog;

    public SaveClickListener(ContextSourceLb contextSourceLb, AppCompatEditText appCompatEditText, String str, View view, Dialog dialog) {
        this.fragment = contextSourceLb;
        this.editText = appCompatEditText;
        this.defaultFolder = str;
        this.rootView = view;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Editable text = this.editText.getText();
        // A null Editable gives a null name, which is passed to saveNote unchanged.
        String name = text != null ? text.toString() : null;
        ContextSourceLb contextSourceLb = this.fragment;
        String selectedFolder = contextSourceLb.selectedFolder;
        // The fragment's selectedFolder takes priority over the default folder given at
        // construction. Lowercasing with Locale.ROOT makes the result independent of the device
        // language, e.g. "Work" becomes "work" even under a Turkish locale.
        String folder = (selectedFolder == null ? this.defaultFolder : selectedFolder).toLowerCase(Locale.ROOT);
        contextSourceLb.saveNote(name, folder);
        // Hiding comes after the save call, so the dialog is still shown while saveNote runs.
        contextSourceLb.hideDialog(this.rootView, this.dialog);
    }
}
