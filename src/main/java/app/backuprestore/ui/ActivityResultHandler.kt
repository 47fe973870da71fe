/*
 * Handles the result of a backup or restore request on the settings screen. It shows a progress
 * dialog, waits for the local backup call, reports the outcome through analytics and a toast, and
 * then passes the same result to each provider. showProgress stores the dialog in
 * activity.progressDialog so that the success and error branches can dismiss it later. That is why
 * showProgress must run before the backup call.
 */
package app.backuprestore.ui

import android.content.Intent
import android.view.LayoutInflater
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import analytics.Analytics
import app.backup.BackupSuccess
import app.backup.ErrorResult
import app.backup.RestoreSuccess
import base.ActivityOwner
import binding.DialogProgressBinding
import events.PreferenceChangeEvent
import kotlinx.coroutines.launch
import nortero.details.main.R
import nortero.details.main.feature.backuprestore.BackupRestoreSettingsActivity

/**
 * host is cast to BackupRestoreSettingsActivity. A mismatch throws ClassCastException. (Kind 0
 * served the onboarding restore screen, which is not part of the app.)
 */
class ActivityResultHandler(
    private val kind: Int,
    private val host: ActivityOwner,
    private val requestCode: Int,
    private val resultCode: Int,
    private val data: Intent?,
) {
    suspend fun run() {
        runSettings(host as BackupRestoreSettingsActivity)
    }

    private suspend fun runSettings(activity: BackupRestoreSettingsActivity) {
        activity.showProgress { activity.progressDialog = it }
        // Suspends until the local backup finishes. Result types other than the three handled here
        // fall to else and change nothing.
        when (val result = activity.localBackup.backupRestoreCoroutine(requestCode, resultCode, data, activity)) {
            is BackupSuccess -> {
                Analytics.logEvent(PreferenceChangeEvent("local_backup_successful_settings"), null)
                Toast.makeText(
                    activity,
                    activity.getString(R.string.back_up_success),
                    Toast.LENGTH_LONG
                ).show()
                activity.progressDialog?.dismiss()
            }
            is RestoreSuccess ->
                activity.lifecycleScope.launch { restoreSuccess(activity, 0) }
            is ErrorResult -> {
                Analytics.logEvent(PreferenceChangeEvent("local_backup_or_restore_failed_settings"), null)
                Toast.makeText(
                    activity,
                    activity.getString(result.messageRes),
                    Toast.LENGTH_LONG
                )
                    .show()
                activity.progressDialog?.dismiss()
            }
            else -> Unit
        }
        // Runs after every branch, so providers see the result even when the request code had no
        // dialog. The coroutine launched for RestoreSuccess does not hold this up.
        activity.providers.forEach {
            it.onActivityResult(activity, requestCode, resultCode, data)
        }
    }

    /** Shows a non-cancelable progress dialog for the request codes that have one. */
    private fun AppCompatActivity.showProgress(onShown: (AlertDialog) -> Unit) {
        // Only request codes 695 and 696 get a dialog. For any other code the function returns
        // here, and onShown is never called.
        val message = when (requestCode) {
            695 -> R.string.back_up_progress
            696 -> R.string.restoring_progress
            else -> return
        }
        val text = getString(message)
        val builder = AlertDialog.Builder(this)
        val binding = DialogProgressBinding.inflate(LayoutInflater.from(this))
        binding.messageText.text = text
        onShown(
            builder
                .setView(
                    binding.root,
                )
                .setCancelable(false)
                .show()
        )
    }
}
