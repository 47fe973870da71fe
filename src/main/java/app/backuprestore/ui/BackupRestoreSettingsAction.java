/*
 * Wraps one of three settings-screen actions as a Function0 so it can be passed as a callback,
 * choosing the action by index. Index 0 restores a local backup, index 1 hands a
 * BackupSettingsResultHandler with code 2 to runWithCallback, and any other index reports a failed
 * cloud logout. Each branch returns Unit.INSTANCE.
 */
package app.backuprestore.ui;

import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialog;

import app.backup.LocalBackupAgent;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import nortero.details.main.R;
import nortero.details.main.feature.backuprestore.BackupRestoreSettingsActivity;

public final class BackupRestoreSettingsAction implements Function0<Object> {
    public final int index;
    public final BackupRestoreSettingsActivity activity;

    public BackupRestoreSettingsAction(BackupRestoreSettingsActivity backupRestoreSettingsActivity, int i) {
        this.index = i;
        this.activity = backupRestoreSettingsActivity;
    }

    @Override
    public final Object invoke() {
        BackupRestoreSettingsActivity backupRestoreSettingsActivity = this.activity;
        Unit instance = Unit.INSTANCE;
        switch (this.index) {
            case 0: {
                LocalBackupAgent.restore(backupRestoreSettingsActivity);
                return instance;
            }
            case 1: {
                backupRestoreSettingsActivity.runWithCallback(new BackupSettingsResultHandler(backupRestoreSettingsActivity, 2));
                return instance;
            }
            // DialogClickListener uses this branch as the sign-out failure callback: the logout
            // progress dialog, if present, is dismissed before the long error toast appears.
            default: {
                AppCompatDialog appCompatDialog = backupRestoreSettingsActivity.getProgressDialog();
                if (appCompatDialog != null) {
                    appCompatDialog.dismiss();
                }
                String string = backupRestoreSettingsActivity.getString(R.string.cloud_logout_fail);
                // getClass() throws NullPointerException if the string is null.
                string.getClass();
                Toast.makeText(backupRestoreSettingsActivity, string, Toast.LENGTH_LONG).show();
                return instance;
            }
        }
    }
}
