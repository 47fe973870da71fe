/*
 * Runs an upload or fetch through the given remote agent behind a progress dialog and reports the
 * outcome through analytics events and toasts. The result type picks the branch: SuccessResult
 * logs success, MessageResult logs failure and shows its message, and a thrown exception logs
 * failure with a fixed message.
 */
package app.backuprestore.ui

import analytics.Analytics
import android.view.LayoutInflater
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import app.backup.MessageResult
import app.backup.RemoteBackupRestoreAgent
import app.backup.SuccessResult
import binding.DialogProgressBinding
import events.PreferenceChangeEvent
import kotlinx.coroutines.launch
import nortero.details.main.R
import nortero.details.main.feature.backuprestore.BackupRestoreSettingsActivity
import java.util.Locale

class BackupRestoreDialogCoroutine(
    private val activity: BackupRestoreSettingsActivity,
    private val backupHelper: RemoteBackupRestoreAgent,
    private val variant: Int
) {
    // Variant 0 backs up, any other variant restores; a progress dialog stays up until the work ends.
    suspend fun run() {
        try {
            val message = if (variant == 0) activity.getString(R.string.back_up_progress) else activity.getString(R.string.restoring_progress)
            val builder = AlertDialog.Builder(activity)
            val dialogBinding = DialogProgressBinding.inflate(LayoutInflater.from(activity))
            dialogBinding.messageText.text = message
            builder.setView(dialogBinding.root)
            // The user cannot close the dialog, so it stays up for the whole call until the
            // finally block dismisses it.
            builder.setCancelable(false)
            activity.progressDialog = builder.show()
            val result = when {
                // This call suspends until the agent finishes. A result that is neither
                // SuccessResult nor MessageResult gets no event or toast.
                variant == 0 -> backupHelper.uploadBackups(activity)
                else -> backupHelper.fetchBackups(activity)
            }
            if (result is SuccessResult) {
                // The agent's name is lowercased with Locale.ROOT, so the event name does not
                // depend on device locale; a name of "Cloud" gives
                // successful_cloud_backup_settings.
                val nameLowercase = backupHelper.name.lowercase(Locale.ROOT)
                when {
                    variant == 0 -> {
                        Analytics.logEvent(PreferenceChangeEvent("successful_${nameLowercase}_backup_settings"), null)
                        Toast.makeText(activity, activity.getString(result.messageResId), Toast.LENGTH_LONG).show()
                    }
                    else -> {
                        Analytics.logEvent(PreferenceChangeEvent("successful_${nameLowercase}_restore_settings"), null)
                        // restoreSuccess runs in a new coroutine on the activity's lifecycle
                        // scope, so its lifetime is tied to the activity rather than to this call.
                        activity.lifecycleScope.launch {
                            restoreSuccess(activity, 1)
                        }
                    }
                }
            } else if (result is MessageResult) {
                val nameLowercase = backupHelper.name.lowercase(Locale.ROOT)
                if (variant == 0) {
                    Analytics.logEvent(PreferenceChangeEvent("failed_${nameLowercase}_backup_settings"), null)
                } else {
                    Analytics.logEvent(PreferenceChangeEvent("failed_${nameLowercase}_restore_settings"), null)
                }
                Toast.makeText(activity, activity.getString(result.messageResId), Toast.LENGTH_LONG).show()
            }
        } catch (e: Exception) {
            // Thrown failures log the same failed_ events as a MessageResult but show a fixed
            // failure string. Only the backup path prints the stack trace.
            val nameLowercase = backupHelper.name.lowercase(Locale.ROOT)
            if (variant == 0) {
                Analytics.logEvent(PreferenceChangeEvent("failed_${nameLowercase}_backup_settings"), null)
                e.printStackTrace()
                Toast.makeText(activity, activity.getString(R.string.back_up_failure), Toast.LENGTH_LONG).show()
            } else {
                Analytics.logEvent(PreferenceChangeEvent("failed_${nameLowercase}_restore_settings"), null)
                Toast.makeText(activity, activity.getString(R.string.restore_failure), Toast.LENGTH_LONG).show()
            }
        } finally {
            // This runs on every exit, including exceptions and cancellation. The ?. skips the
            // dismiss when progressDialog is null.
            activity.progressDialog?.dismiss()
        }
    }
}
