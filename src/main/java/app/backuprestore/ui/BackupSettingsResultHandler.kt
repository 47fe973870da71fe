/*
 * Acts as a one-argument callback that branches on mode. Mode 0 and the fallback hide the ad views
 * for premium users or load an ad otherwise. Modes 1 and 2 treat the result as a cloud provider,
 * log an event named after it, and launch BackupRestoreDialogCoroutine on the activity's
 * lifecycleScope with 0 for backup or 1 for restore.
 */
package app.backuprestore.ui

import analytics.Analytics
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.backup.RemoteBackupRestoreAgent
import events.PreferenceChangeEvent
import kotlinx.coroutines.launch
import nortero.details.main.feature.backuprestore.BackupRestoreSettingsActivity

class BackupSettingsResultHandler(
    val activity: BackupRestoreSettingsActivity,
    val mode: Int
) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        when (mode) {
            0 -> {
                // Mode 0 hides the banner first whatever the premium status; only then do
                // non-premium users get loadAd.
                activity.binding.adView.stopAutoRefresh()
                activity.binding.adView.setVisibility(View.GONE)
                if (activity.isPremium()) {
                    activity.binding.adView.stopAutoRefresh()
                    activity.binding.adView.setVisibility(View.GONE)
                    activity.binding.adContainer.setVisibility(View.GONE)
                } else {
                    activity.loadAd()
                }
            }

            1 -> {
                // Throws if result is null or not a provider.
                val provider = result as RemoteBackupRestoreAgent
                // The provider name is lowercased into the event, so a provider named Dropbox logs
                // cloud_backup_dropbox.
                val providerName = provider.name.lowercase()
                Analytics.logEvent(PreferenceChangeEvent("cloud_backup_$providerName"), null)
                // Launching on lifecycleScope ties the coroutine to the activity, so it is
                // cancelled when the activity is destroyed.
                activity.lifecycleScope.launch { BackupRestoreDialogCoroutine(activity, provider, 0).run() }
            }

            2 -> {
                val provider = result as RemoteBackupRestoreAgent
                val providerName = provider.name.lowercase()
                Analytics.logEvent(PreferenceChangeEvent("cloud_restore_$providerName"), null)
                activity.lifecycleScope.launch { BackupRestoreDialogCoroutine(activity, provider, 1).run() }
            }

            else -> {
                if (activity.isPremium()) {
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
