/*
 * Toggles the activity's banner views by variant: 0 hides the progress bar and shows the banner,
 * and any other value attaches a listener and starts loading an ad.
 */
package app.backuprestore.ui

import android.view.View
import nortero.details.main.feature.backuprestore.BackupRestoreSettingsActivity

class AdBannerCoroutine(
    private val activity: BackupRestoreSettingsActivity,
    private val variant: Int
) {
    suspend fun run() {
        if (variant == 0) {
            activity.binding.progressBar.visibility = View.GONE
            activity.binding.adBanner.visibility = View.VISIBLE
        } else {
            activity.binding.adBanner.setListener(AdViewListener(activity, 0))
            activity.binding.adBanner.loadAd()
        }
    }
}
