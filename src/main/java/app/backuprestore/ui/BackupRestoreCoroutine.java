/*
 * Runs the onboarding cloud restore as a suspendable block, with caseIndex 0 for the
 * DriveBackupProvider path and any other value for the DropboxBackupAgent path. Both paths check
 * hasCloudBackupAccess first. Without access, a locked dialog offers plans or cancel and an
 * analytics event is logged. With access and an active account, a progress dialog is stored in
 * progressDialog and a RestoreOutcomeHandler takes over, code 1 for Drive and code 3 for Dropbox.
 * Otherwise sign-in or authentication is started. create and invoke make a fresh copy for each run
 * that keeps the same activity and case.
 */
package app.backuprestore.ui;

import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.gms.internal.measurement.q0_2;

import t4.t1_2;

import t9.a0_2;
import t9.y_2;

import analytics.Analytics;
import app.backup.DriveBackupProvider;
import app.backup.DropboxBackupAgent;
import events.PreferenceChangeEvent;
import listeners.CancelClickListener;
import listeners.PlansClickListener;

import nortero.details.main.R;
import nortero.details.main.feature.backuprestore.BackupRestoreActivity;

public final class BackupRestoreCoroutine extends y8.i implements h9.e {
    /**
     * 0 selects Drive and any other value selects Dropbox; create maps every non-zero value to 1.
     */
    public final int caseIndex;
    public final BackupRestoreActivity activity;

    public BackupRestoreCoroutine(BackupRestoreActivity backupRestoreActivity, w8.c_2 continuation, int i) {
        super(2, continuation);
        this.caseIndex = i;
        this.activity = backupRestoreActivity;
    }

    @Override
    public final w8.c_2 create(Object value, w8.c_2 continuation) {
        switch (this.caseIndex) {
            case 0:
                return new BackupRestoreCoroutine(this.activity, continuation, 0);
            default:
                return new BackupRestoreCoroutine(this.activity, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        s8.w_2 unit = s8.w_2.a;
        switch (this.caseIndex) {
            case 0:
                ((BackupRestoreCoroutine) create((y_2) scope, (w8.c_2) completion)).invokeSuspend(unit);
                return unit;
            default:
                ((BackupRestoreCoroutine) create((y_2) scope, (w8.c_2) completion)).invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        BackupRestoreActivity backupRestoreActivity = this.activity;
        switch (this.caseIndex) {
            case 0: {
                t1_2.R(result);
                DriveBackupProvider driveBackupProvider = backupRestoreActivity.driveBackupProvider;
                // Without cloud access nothing is restored and no sign-in is attempted; the user
                // only gets the locked dialog.
                if (backupRestoreActivity.hasCloudBackupAccess()) {
                    if (driveBackupProvider.isSignedIn()) {
                        String string = backupRestoreActivity.getString(R.string.restoring_progress);
                        string.getClass();
                        AlertDialog.Builder builder2 = new AlertDialog.Builder(backupRestoreActivity);
                        q0_2 binding = q0_2.t(LayoutInflater.from(backupRestoreActivity));
                        ((TextView) binding.c).setText(string);
                        ConstraintLayout constraintLayout = (ConstraintLayout) binding.b;
                        AlertController.AlertParams alertParams2 = builder2.a;
                        alertParams2.t = constraintLayout;
                        alertParams2.n = false;
                        // The dialog is kept in progressDialog so later callbacks, such as the
                        // default branch of BackupRestoreDialogListener.onConnectionFailed, can
                        // dismiss it.
                        backupRestoreActivity.progressDialog = builder2.h();
                        // Code 1 is used on this Drive path and also in
                        // BackupRestoreDialogListener.onSignInSuccess case 0, which builds the
                        // same dialog after a sign-in.
                        a0_2.v(LifecycleOwnerKt.a(backupRestoreActivity), null, null, new RestoreOutcomeHandler(backupRestoreActivity, null, 1), 3);
                    } else {
                        // No progress dialog or restore starts in this branch; only the sign-in
                        // request is made.
                        driveBackupProvider.requestSignIn(backupRestoreActivity);
                    }
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(backupRestoreActivity);
                    String title = backupRestoreActivity.getString(R.string.cloud_backup_locked_title);
                    AlertController.AlertParams alertParams = builder.a;
                    alertParams.e = title;
                    alertParams.g = backupRestoreActivity.getString(R.string.cloud_backup_locked_message);
                    // The see-plan button gets PlansClickListener case 0, and the cancel button
                    // gets the shared CancelClickListener instance.
                    builder.f(backupRestoreActivity.getString(R.string.label_see_plan), new PlansClickListener(backupRestoreActivity, 0));
                    builder.d(backupRestoreActivity.getString(R.string.label_cancel), CancelClickListener.INSTANCE);
                    alertParams.c = R.drawable.ic_cloud_black_24dp;
                    builder.a().show();
                    // The event is logged after the dialog is shown, once for each denied attempt.
                    Analytics.logEvent(new PreferenceChangeEvent("cloud_backup_locked_dialog_shown"), null);
                }
                return s8.w_2.a;
            }
            // Mirrors case 0 with DropboxBackupAgent: isLinked takes the place of isSignedIn,
            // startAuthentication takes the place of requestSignIn, and the handler code is 3.
            default: {
                t1_2.R(result);
                DropboxBackupAgent dropboxBackupAgent = backupRestoreActivity.dropboxBackupAgent;
                if (backupRestoreActivity.hasCloudBackupAccess()) {
                    if (dropboxBackupAgent.isLinked()) {
                        String string2 = backupRestoreActivity.getString(R.string.restoring_progress);
                        string2.getClass();
                        AlertDialog.Builder builder3 = new AlertDialog.Builder(backupRestoreActivity);
                        q0_2 binding2 = q0_2.t(LayoutInflater.from(backupRestoreActivity));
                        ((TextView) binding2.c).setText(string2);
                        ConstraintLayout constraintLayout2 = (ConstraintLayout) binding2.b;
                        AlertController.AlertParams alertParams3 = builder3.a;
                        alertParams3.t = constraintLayout2;
                        alertParams3.n = false;
                        backupRestoreActivity.progressDialog = builder3.h();
                        // Code 3 matches the code that BackupRestoreDialogListener.onSignInSuccess
                        // uses in its default, Dropbox branch.
                        a0_2.v(LifecycleOwnerKt.a(backupRestoreActivity), null, null, new RestoreOutcomeHandler(backupRestoreActivity, null, 3), 3);
                    } else {
                        dropboxBackupAgent.startAuthentication(backupRestoreActivity);
                    }
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(backupRestoreActivity);
                    String title = backupRestoreActivity.getString(R.string.cloud_backup_locked_title);
                    AlertController.AlertParams alertParams = builder.a;
                    alertParams.e = title;
                    alertParams.g = backupRestoreActivity.getString(R.string.cloud_backup_locked_message);
                    builder.f(backupRestoreActivity.getString(R.string.label_see_plan), new PlansClickListener(backupRestoreActivity, 0));
                    builder.d(backupRestoreActivity.getString(R.string.label_cancel), CancelClickListener.INSTANCE);
                    alertParams.c = R.drawable.ic_cloud_black_24dp;
                    builder.a().show();
                    Analytics.logEvent(new PreferenceChangeEvent("cloud_backup_locked_dialog_shown"), null);
                }
                return s8.w_2.a;
            }
        }
    }
}
