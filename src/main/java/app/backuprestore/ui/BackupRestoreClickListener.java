/*
 * Handles one of five onboarding buttons on the backup-restore screen, choosing the action by the
 * index given at construction. Index 0 starts a local restore. Indexes 1 and 2 hand a
 * BackupRestoreCoroutine, case 0 or case 1, to a0_2.v for the Drive and Dropbox paths. Index 3 and
 * any other index complete onboarding, close the screen and open MainActivity; only the analytics
 * event name differs between those two.
 */
package app.backuprestore.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import com.applovin.impl.q9_2;
import com.safedk.android.utils.Logger;

import analytics.Analytics;
import events.AnalyticsEvent;
import t9.a0_2;

import backup.LocalBackupHelper;
import nortero.details.main.feature.backuprestore.BackupRestoreActivity;
import nortero.details.main.feature.main.MainActivity;

public final class BackupRestoreClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; values above 3 and negative values fall into the default
     * branch.
     */
    public final int index;
    public final BackupRestoreActivity activity;

    public BackupRestoreClickListener(BackupRestoreActivity backupRestoreActivity, int i) {
        this.index = i;
        this.activity = backupRestoreActivity;
    }

    @Override
    public final void onClick(View view) {
        BackupRestoreActivity backupRestoreActivity = this.activity;
        switch (this.index) {
            case 0: {
                int marker = BackupRestoreActivity.initMarker;
                // The local path passes its event name to q9_2.n, while the other branches use
                // Analytics.logEvent.
                q9_2.n(null, "local_restore_onboarding");
                // getClass() throws NullPointerException if localBackupHelper is null, even though
                // the restore call below is static and receives only the activity.
                backupRestoreActivity.localBackupHelper.getClass();
                LocalBackupHelper.restore(backupRestoreActivity);
                return;
            }
            case 1: {
                int marker = BackupRestoreActivity.initMarker;
                Analytics.logEvent(new AnalyticsEvent("drive_restore_onboarding"), null);
                // Case 0 of BackupRestoreCoroutine checks cloud access and Drive sign-in before
                // any restore begins.
                a0_2.v(LifecycleOwnerKt.a(backupRestoreActivity), null, null, new BackupRestoreCoroutine(backupRestoreActivity, null, 0), 3);
                return;
            }
            case 2: {
                int marker = BackupRestoreActivity.initMarker;
                Analytics.logEvent(new AnalyticsEvent("dropbox_restore_onboarding"), null);
                a0_2.v(LifecycleOwnerKt.a(backupRestoreActivity), null, null, new BackupRestoreCoroutine(backupRestoreActivity, null, 1), 3);
                return;
            }
            case 3: {
                int marker = BackupRestoreActivity.initMarker;
                Analytics.logEvent(new AnalyticsEvent("skip_backup_restore_onboarding"), null);
                // completeOnboarding runs before finish() and the MainActivity launch; finish()
                // only asks the activity to close, so it can still serve as the Context for
                // startActivity.
                backupRestoreActivity.completeOnboarding();
                backupRestoreActivity.finish();
                safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(backupRestoreActivity, new Intent(backupRestoreActivity, MainActivity.class));
                return;
            }
            default: {
                int marker = BackupRestoreActivity.initMarker;
                Analytics.logEvent(new AnalyticsEvent("cross_backup_restore_onboarding"), null);
                backupRestoreActivity.completeOnboarding();
                backupRestoreActivity.finish();
                safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(backupRestoreActivity, new Intent(backupRestoreActivity, MainActivity.class));
                return;
            }
        }
    }

    /**
     * Passes a fixed message to Logger.d, then starts the activity; a null intent returns before
     * startActivity is reached.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
