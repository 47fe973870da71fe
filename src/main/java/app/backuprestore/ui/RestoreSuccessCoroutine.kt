package app.backuprestore.ui

import analytics.Analytics
import android.widget.Toast
import events.PreferenceChangeEvent
import kotlinx.coroutines.delay
import restart.AppRestarter
import nortero.details.main.R
import nortero.details.main.feature.backuprestore.BackupRestoreSettingsActivity

// Closes the restore dialog, shows the success message and restarts the app after a short pause.
suspend fun restoreSuccess(obj: BackupRestoreSettingsActivity, action: Int) {
    // Only action 0, a local restore, logs here.
    if (action == 0) {
        Analytics.logEvent(PreferenceChangeEvent("local_restore_successful_settings"), null)
    }
    obj.progressDialog?.dismiss()
    // Duration 1 is Toast.LENGTH_LONG.
    Toast.makeText(obj, obj.getString(R.string.restore_success), 1).show()
    // The pause leaves the message visible before the restart tears the app down.
    delay(2000L)
    Analytics.logEvent(PreferenceChangeEvent("restart_app_settings"), null)
    AppRestarter.restart(obj)
}
