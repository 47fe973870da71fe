package app.drafts;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.Locale;

/** Save of the folder settings dialog: renames the folder to the typed name, then closes. */
public final class FolderSaveClickListener implements View.OnClickListener {
    public final AppCompatEditText nameEdit;
    public final NotesMainFragment fragment;
    public final String folderName;
    public final Dialog dialog;

    public FolderSaveClickListener(AppCompatEditText nameEdit, NotesMainFragment fragment, String folderName, Dialog dialog) {
        this.nameEdit = nameEdit;
        this.fragment = fragment;
        this.folderName = folderName;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        String newName = String.valueOf(nameEdit.getText()).trim();
        // Folder names are stored lowercased (StoreTask), so the renamed tab is found by that name.
        fragment.setPendingFolder(newName.toLowerCase(Locale.ROOT));
        fragment.viewModel.renameFolder(folderName, newName);
        dialog.dismiss();
    }
}
