/*
 * Drives the onboarding restore screen after a restore step, and kind chooses the branch. Kinds 1
 * and 3 fetch backups from the Drive or Dropbox provider. On a SuccessResult they start a new
 * handler with kind 0 or 2. Kinds 0 and 2, and any kind outside 0 to 3, log success, dismiss the
 * dialog, show a toast, wait, and finish the restore.
 */
package app.backuprestore.ui

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.analytics.Analytics
import app.backup.BackupResult
import app.backup.MessageResult
import app.backup.SuccessResult
import app.events.PreferenceChangeEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nortero.details.main.R
import nortero.details.main.feature.backuprestore.BackupRestoreActivity

class RestoreOutcomeHandler(
    private val kind: Int,
    private val activity: BackupRestoreActivity,
) {
    suspend fun run() {
        when (kind) {
            0 -> {
                Analytics.log(PreferenceChangeEvent("successful_drive_restore_onboarding"), null)
                activity.dialog?.dismiss()
                toast(activity.getString(R.string.restore_success))
                // Waits 2,000 ms after the toast before finishing the restore.
                delay(2_000)
                BackupRestoreActivity.finishRestore(activity)
            }
            1 -> restore(
                failedEvent = "failed_drive_restore_onboarding",
                successKind = 0,
            ) { activity.driveProvider.fetchBackups(activity) as BackupResult }
            2 -> {
                Analytics.log(PreferenceChangeEvent("successful_dropbox_restore_onboarding"), null)
                activity.dialog?.dismiss()
                toast(activity.getString(R.string.restore_success))
                delay(2_000)
                BackupRestoreActivity.finishRestore(activity)
            }
            3 -> restore(
                failedEvent = "failed_dropbox_restore_onboarding",
                successKind = 2,
            ) { activity.dropboxProvider.fetchBackups(activity) as BackupResult }
            else -> {
                Analytics.log(PreferenceChangeEvent("local_restore_successful_onboarding"), null)
                activity.dialog?.dismiss()
                toast(activity.getString(R.string.restore_success))
                delay(2_000)
                BackupRestoreActivity.finishRestore(activity)
            }
        }
    }

    /** Runs the restore call, then continues into the success flow or reports the failure.
     *  The progress dialog is dismissed in every case. */
    private suspend fun restore(failedEvent: String, successKind: Int, call: suspend () -> BackupResult) {
        try {
            // There is no else branch, so a result that is neither SuccessResult nor MessageResult
            // only gets the dialog dismissed in finally.
            when (val result = call()) {
                is SuccessResult -> activity.lifecycleScope.launch {
                    RestoreOutcomeHandler(successKind, activity).run()
                }
                is MessageResult -> {
                    Analytics.log(PreferenceChangeEvent(failedEvent), null)
                    toast(activity.getString(result.messageRes))
                }
            }
        } catch (_: Exception) {
            Analytics.log(PreferenceChangeEvent(failedEvent), null)
            toast(activity.getString(R.string.restore_failure))
        } finally {
            activity.dialog?.dismiss()
        }
    }

    private fun toast(text: String) =
        Toast.makeText(activity, text, Toast.LENGTH_LONG).show()
}
