package app.folderselection;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.applovin.adview.a_2;

import nortero.details.main.R;
import nortero.details.main.feature.folders.FolderSelectionActivity;

/**
 * When the tag dialog shows, work on etTagName is posted to run on a later UI-thread pass instead
 * of inside onShow.
 */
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
        ((EditText) dialog.findViewById(R.id.etTagName)).post(new a_2(8, dialog, activity));
    }
}
