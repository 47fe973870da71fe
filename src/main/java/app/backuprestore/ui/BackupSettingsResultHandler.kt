package app.backuprestore.ui

import analytics.Analytics
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.backup.DraftItem
import events.AnalyticsEvent
import kotlinx.coroutines.launch
import nortero.details.main.feature.backuprestore.BackupRestoreSettingsActivity

/**
 * mode 0 and any value other than 1 or 2 refresh the ad area, 1 starts a cloud backup and 2 starts
 * a cloud restore.
 */
class BackupSettingsResultHandler(
    val activity: BackupRestoreSettingsActivity,
    val mode: Int
) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        when (mode) {
            0 -> {
                // The ad view is hidden whatever the unlock state; only the unlocked path also
                // hides its container.
                activity.binding.adView.stopAutoRefresh()
                activity.binding.adView.setVisibility(View.GONE)
                if (activity.isCloudBackupUnlocked()) {
                    activity.binding.adView.stopAutoRefresh()
                    activity.binding.adView.setVisibility(View.GONE)
                    activity.binding.adContainer.setVisibility(View.GONE)
                } else {
                    activity.loadAd()
                }
            }

            1 -> {
                // Throws if result is null or not a DraftItem.
                val draft = result as DraftItem
                // The lowercased label becomes the event suffix, so a label "Drive" logs
                // "cloud_backup_drive".
                val action = draft.label().lowercase()
                Analytics.logEvent(AnalyticsEvent("cloud_backup_$action"), null)
                // Launched in lifecycleScope, so the coroutine is cancelled when the activity is
                // destroyed.
                activity.lifecycleScope.launch(
                    block = BackupRestoreDialogCoroutine(activity, draft, null, 0)
                )
            }

            2 -> {
                val draft = result as DraftItem
                val action = draft.label().lowercase()
                Analytics.logEvent(AnalyticsEvent("cloud_restore_$action"), null)
                activity.lifecycleScope.launch(
                    block = BackupRestoreDialogCoroutine(activity, draft, null, 1)
                )
            }

            else -> {
                if (activity.isCloudBackupUnlocked()) {
                    activity.binding.adView.stopAutoRefresh()
                    activity.binding.adView.setVisibility(View.GONE)
                    activity.binding.adContainer.setVisibility(View.GONE)
                } else {
                    activity.loadAd()
                }
            }
        }
    }
}
