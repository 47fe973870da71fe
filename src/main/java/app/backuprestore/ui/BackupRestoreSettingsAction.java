package app.backuprestore.ui;

import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialog;

import backup.LocalBackupHelper;

import nortero.details.main.R;
import nortero.details.main.feature.backuprestore.BackupRestoreSettingsActivity;

/**
 * index 0 runs the local restore, 1 runs runWithCallback with result handler 2, and any other
 * value reports a failed logout.
 */
public final class BackupRestoreSettingsAction implements h9.a_2 {
    public final int index;
    public final BackupRestoreSettingsActivity activity;

    public BackupRestoreSettingsAction(BackupRestoreSettingsActivity backupRestoreSettingsActivity, int i) {
        this.index = i;
        this.activity = backupRestoreSettingsActivity;
    }

    @Override
    public final Object invoke() {
        BackupRestoreSettingsActivity backupRestoreSettingsActivity = this.activity;
        s8.w_2 instance = s8.w_2.a;
        switch (this.index) {
            case 0: {
                backupRestoreSettingsActivity.localBackupHelper.getClass();
                LocalBackupHelper.restore(backupRestoreSettingsActivity);
                return instance;
            }
            case 1: {
                int marker = BackupRestoreSettingsActivity.initMarker;
                backupRestoreSettingsActivity.runWithCallback(new BackupSettingsResultHandler(backupRestoreSettingsActivity, 2));
                return instance;
            }
            default: {
                // The logout progress dialog is dismissed before the toast. It is null if none was
                // stored.
                AppCompatDialog appCompatDialog = backupRestoreSettingsActivity.progressDialog;
                if (appCompatDialog != null) {
                    appCompatDialog.dismiss();
                }
                String string = backupRestoreSettingsActivity.getString(R.string.cloud_logout_fail);
                // getClass() only null-checks the loaded string.
                string.getClass();
                Toast.makeText(backupRestoreSettingsActivity, string, 1).show();
                return instance;
            }
        }
    }
}
