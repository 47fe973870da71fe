/*
 * Reacts to cloud account callbacks during the onboarding restore, with index 0 for the Drive flow
 * and any other index for the Dropbox flow. A successful sign-in logs an event, builds the
 * restoring progress dialog, stores it in the activity's progressDialog and passes a
 * RestoreOutcomeHandler with code 1 or 3 to a0_2.v. This matches the signed-in path of
 * BackupRestoreCoroutine. A connection failure ends in a long toast; in the Dropbox flow, any held
 * progress dialog is dismissed first.
 */
package app.backuprestore.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.gms.internal.measurement.q0_2;

import t9.a0_2;

import analytics.Analytics;
import events.PreferenceChangeEvent;

import backup.BackupCallback;
import nortero.details.main.R;
import nortero.details.main.feature.backuprestore.BackupRestoreActivity;

public final class BackupRestoreDialogListener implements BackupCallback {
    /**
     * Only 0 is handled as a special case; every other value takes the Dropbox branch of each
     * callback.
     */
    public final int index;
    public final BackupRestoreActivity activity;

    public BackupRestoreDialogListener(BackupRestoreActivity backupRestoreActivity, int i) {
        this.index = i;
        this.activity = backupRestoreActivity;
    }

    private final void clearState() {
    }

    @Override
    public final void onSignInSuccess() {
        switch (this.index) {
            case 0: {
                Analytics.logEvent(new PreferenceChangeEvent("drive_signin_successful_onboarding"), null);
                BackupRestoreActivity backupRestoreActivity = this.activity;
                String string = backupRestoreActivity.getString(R.string.restoring_progress);
                // getClass() makes a null string throw NullPointerException before it reaches the
                // dialog.
                string.getClass();
                AlertDialog.Builder builder = new AlertDialog.Builder(backupRestoreActivity);
                q0_2 binding = q0_2.t(LayoutInflater.from(backupRestoreActivity));
                ((TextView) binding.c).setText(string);
                ConstraintLayout constraintLayout = (ConstraintLayout) binding.b;
                AlertController.AlertParams alertParams = builder.a;
                alertParams.t = constraintLayout;
                alertParams.n = false;
                // Stored on the activity so the field can later be used to dismiss the dialog, as
                // the default branch of onConnectionFailed does.
                backupRestoreActivity.progressDialog = builder.h();
                a0_2.v(LifecycleOwnerKt.a(backupRestoreActivity), null, null, new RestoreOutcomeHandler(backupRestoreActivity, null, 1), 3);
                return;
            }
            default: {
                BackupRestoreActivity backupRestoreActivity = this.activity;
                // A dialog already held, for example the one built by onLoginRequired, is
                // dismissed before the field is overwritten below, so it does not stay on screen
                // with no reference left to it.
                AppCompatDialog appCompatDialog = backupRestoreActivity.progressDialog;
                if (appCompatDialog != null) {
                    appCompatDialog.dismiss();
                }
                Analytics.logEvent(new PreferenceChangeEvent("dropbox_signin_successful_onboarding"), null);
                String string2 = backupRestoreActivity.getString(R.string.restoring_progress);
                string2.getClass();
                AlertDialog.Builder builder2 = new AlertDialog.Builder(backupRestoreActivity);
                q0_2 binding2 = q0_2.t(LayoutInflater.from(backupRestoreActivity));
                ((TextView) binding2.c).setText(string2);
                ConstraintLayout constraintLayout2 = (ConstraintLayout) binding2.b;
                AlertController.AlertParams alertParams2 = builder2.a;
                alertParams2.t = constraintLayout2;
                alertParams2.n = false;
                backupRestoreActivity.progressDialog = builder2.h();
                // Code 3 is the same handler code that the Dropbox path of BackupRestoreCoroutine
                // uses.
                a0_2.v(LifecycleOwnerKt.a(backupRestoreActivity), null, null, new RestoreOutcomeHandler(backupRestoreActivity, null, 3), 3);
                return;
            }
        }
    }

    @Override
    public final void onLoginRequired() {
        switch (this.index) {
            // The Drive flow shows nothing when a login is required.
            case 0:
                break;
            default: {
                BackupRestoreActivity backupRestoreActivity = this.activity;
                String string = backupRestoreActivity.getString(R.string.login_msg);
                string.getClass();
                AlertDialog.Builder builder = new AlertDialog.Builder(backupRestoreActivity);
                q0_2 binding = q0_2.t(LayoutInflater.from(backupRestoreActivity));
                ((TextView) binding.c).setText(string);
                ConstraintLayout constraintLayout = (ConstraintLayout) binding.b;
                AlertController.AlertParams alertParams = builder.a;
                alertParams.t = constraintLayout;
                alertParams.n = false;
                // The default branches of onSignInSuccess and onConnectionFailed dismiss whatever
                // progressDialog holds, and that covers this dialog.
                backupRestoreActivity.progressDialog = builder.h();
                break;
            }
        }
    }

    @Override
    public final void onConnectionFailed() {
        switch (this.index) {
            case 0: {
                Context context = this.activity;
                String string = context.getString(R.string.cloud_account_connection_failed);
                string.getClass();
                // 1 is Toast.LENGTH_LONG.
                Toast.makeText(context, string, 1).show();
                return;
            }
            default: {
                BackupRestoreActivity backupRestoreActivity = this.activity;
                AppCompatDialog appCompatDialog = backupRestoreActivity.progressDialog;
                // The null check covers a failure that arrives before any progress dialog was
                // built.
                if (appCompatDialog != null) {
                    appCompatDialog.dismiss();
                }
                String string2 = backupRestoreActivity.getString(R.string.cloud_account_connection_failed);
                string2.getClass();
                Toast.makeText(backupRestoreActivity, string2, 1).show();
                return;
            }
        }
    }
}
