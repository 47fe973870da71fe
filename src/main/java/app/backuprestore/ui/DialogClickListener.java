/*
 * Handles the two buttons of an account dialog on the backup settings screen for one
 * RemoteBackupRestoreAgent: index 0 re-links the account, and any other index signs it out. Both
 * branches log an analytics event built from the agent's name and dismiss the dialog before
 * acting. Sign-out shows a progress dialog held by the activity, then calls signOut with a success
 * lambda and a BackupRestoreSettingsAction with index 2 for failure. Either callback dismisses
 * that progress dialog and shows a long toast.
 */
package app.backuprestore.ui;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import java.util.Locale;

import analytics.Analytics;
import app.backup.RemoteBackupRestoreAgent;
import binding.DialogProgressBinding;
import events.PreferenceChangeEvent;
import kotlin.Unit;

import nortero.details.main.R;
import nortero.details.main.feature.backuprestore.BackupRestoreSettingsActivity;

public final class DialogClickListener implements View.OnClickListener {
    public final int index;
    /**
     * Received as draftItem in the constructor; this agent supplies the name used in event strings
     * and carries out linking and sign-out.
     */
    public final RemoteBackupRestoreAgent accountProvider;
    public final Dialog dialog;
    public final BackupRestoreSettingsActivity activity;

    public DialogClickListener(RemoteBackupRestoreAgent draftItem, Dialog dialog, BackupRestoreSettingsActivity backupRestoreSettingsActivity, int i) {
        this.index = i;
        this.accountProvider = draftItem;
        this.dialog = dialog;
        this.activity = backupRestoreSettingsActivity;
    }

    @Override
    public final void onClick(View view) {
        String lowerCase;
        RemoteBackupRestoreAgent accountProvider = this.accountProvider;
        BackupRestoreSettingsActivity backupRestoreSettingsActivity = this.activity;
        Dialog dialog = this.dialog;
        switch (this.index) {
            case 0: {
                // Locale.ROOT keeps the lowercasing independent of the device language; a name of
                // "Drive" gives the event "change_drive_account_settings".
                lowerCase = accountProvider.getName().toLowerCase(Locale.ROOT);
                lowerCase.getClass();
                StringBuilder stringBuilder = new StringBuilder("change_");
                stringBuilder.append(lowerCase);
                stringBuilder.append("_account_settings");
                Analytics.logEvent(new PreferenceChangeEvent(stringBuilder.toString()), null);
                dialog.dismiss();
                accountProvider.startLinking(backupRestoreSettingsActivity);
                return;
            }
            default: {
                lowerCase = accountProvider.getName().toLowerCase(Locale.ROOT);
                lowerCase.getClass();
                StringBuilder stringBuilder2 = new StringBuilder("signout_");
                stringBuilder2.append(lowerCase);
                stringBuilder2.append("_account_settings");
                Analytics.logEvent(new PreferenceChangeEvent(stringBuilder2.toString()), null);
                dialog.dismiss();
                String string = backupRestoreSettingsActivity.getString(R.string.logout_msg);
                string.getClass();
                AlertDialog.Builder builder = new AlertDialog.Builder(backupRestoreSettingsActivity);
                DialogProgressBinding binding = DialogProgressBinding.inflate(LayoutInflater.from(backupRestoreSettingsActivity));
                binding.messageText.setText(string);
                builder.setView(binding.getRoot());
                // Back cannot cancel this dialog; it is closed by one of the signOut callbacks
                // below.
                builder.setCancelable(false);
                // builder.show() returns the shown dialog, and the activity keeps it so both
                // callbacks can reach it.
                backupRestoreSettingsActivity.setProgressDialog(builder.show());
                accountProvider.signOut(backupRestoreSettingsActivity, () -> {
                    // Signed out: the row shows the provider as one to connect.
                    backupRestoreSettingsActivity.updateAccountState(accountProvider, false);
                    if (backupRestoreSettingsActivity.getProgressDialog() != null) {
                        backupRestoreSettingsActivity.getProgressDialog().dismiss();
                    }
                    Toast.makeText(backupRestoreSettingsActivity, backupRestoreSettingsActivity.getString(R.string.cloud_logout_success), Toast.LENGTH_LONG).show();
                    return Unit.INSTANCE;
                }, new BackupRestoreSettingsAction(backupRestoreSettingsActivity, 2));
                return;
            }
        }
    }
}
