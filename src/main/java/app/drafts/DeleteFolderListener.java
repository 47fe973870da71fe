package app.drafts;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.backuprestore.ui.DialogNoClickListener;
import app.editor.DialogClickListener;
import nortero.details.main.R;

/**
 * "Delete folder" of the folder settings dialog: closes it and asks to confirm; yes deletes the
 * folder (DialogClickListener), whose notes then belong to the default folder.
 */
public final class DeleteFolderListener implements View.OnClickListener {
    /** The position of the folder's tab. */
    public final int tabIndex;
    public final Dialog dialog;
    public final String folderName;
    public final NotesMainFragment fragment;

    public DeleteFolderListener(int tabIndex, Dialog dialog, String folderName, NotesMainFragment fragment) {
        this.tabIndex = tabIndex;
        this.dialog = dialog;
        this.folderName = folderName;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        new AlertDialog.Builder(fragment.requireContext())
                .setTitle(R.string.edit_alert_title)
                .setMessage(R.string.delete_folder_alert_desc)
                .setPositiveButton(R.string.yes, new DialogClickListener(3, fragment, folderName))
                .setNegativeButton(R.string.no, new DialogNoClickListener(1))
                .setIcon(R.drawable.ic_warning_black_24dp)
                .create()
                .show();
    }
}
