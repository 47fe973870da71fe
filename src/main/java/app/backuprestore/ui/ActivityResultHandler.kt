package app.backuprestore.ui

import android.content.Intent
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.analytics.Analytics
import app.backup.OperationFailure
import app.backup.OperationSuccess
import app.backup.RestoreRequired
import app.events.PreferenceChangeEvent
import app.host.ActivityOwner
import com.google.android.gms.internal.measurement.q0_2
import kotlinx.coroutines.launch
import nortero.details.main.R
import nortero.details.main.feature.backuprestore.BackupRestoreActivity
import nortero.details.main.feature.backuprestore.BackupRestoreSettingsActivity

/**
 * kind 0 casts host to BackupRestoreActivity, and any other value casts it to
 * BackupRestoreSettingsActivity. A mismatch throws ClassCastException.
 */
class ActivityResultHandler(
    private val kind: Int,
    private val host: ActivityOwner,
    private val requestCode: Int,
    private val resultCode: Int,
    private val data: Intent?,
) {
    suspend fun run() {
        when (kind) {
            0 -> runActivity(host as BackupRestoreActivity)
            else -> runSettings(host as BackupRestoreSettingsActivity)
        }
    }

    private suspend fun runActivity(activity: BackupRestoreActivity) {
        // Stores the dialog so the result branches can dismiss it. For request codes other than
        // 695 and 696, activity.dialog keeps its previous value.
        activity.showProgress { activity.dialog = it }
        when (val result = activity.localBackup.backupRestoreCoroutine(requestCode, resultCode, data, activity)) {
            is RestoreRequired ->
                activity.lifecycleScope.launch {
                    // Kind 4 falls into the local-restore success branch of RestoreOutcomeHandler.
                    RestoreOutcomeHandler(
                        4,
                        activity
                    ).run()
                }
            is OperationFailure -> {
                Analytics.log(PreferenceChangeEvent("local_backup_or_restore_failed_onboarding"), null)
                Toast.makeText(
                    activity,
                    activity.getString(result.messageRes),
                    Toast.LENGTH_LONG
                )
                    .show()
                activity.dialog?.dismiss()
            }
            else -> Unit
        }
        // This runs after the local handling for every result, so the Drive provider also receives
        // request codes that the local backup handled.
        activity.driveProvider.onActivityResult(activity, requestCode, resultCode, data)
    }

    private suspend fun runSettings(activity: BackupRestoreSettingsActivity) {
        activity.showProgress { activity.dialog = it }
        when (val result = activity.localBackup.backupRestoreCoroutine(requestCode, resultCode, data, activity)) {
            is OperationSuccess -> {
                Analytics.log(PreferenceChangeEvent("local_backup_successful_settings"), null)
                Toast.makeText(
                    activity,
                    activity.getString(R.string.back_up_success),
                    Toast.LENGTH_LONG
                ).show()
                activity.dialog?.dismiss()
            }
            is RestoreRequired ->
                activity.lifecycleScope.launch { RestoreSuccessCoroutine(0, activity).run() }
            is OperationFailure -> {
                Analytics.log(PreferenceChangeEvent("local_backup_or_restore_failed_settings"), null)
                Toast.makeText(
                    activity,
                    activity.getString(result.messageRes),
                    Toast.LENGTH_LONG
                )
                    .show()
                activity.dialog?.dismiss()
            }
            else -> Unit
        }
        // Every provider receives the result, whatever the local outcome was.
        activity.providers.forEach {
            it.onActivityResult(activity, requestCode, resultCode, data)
        }
    }

    /** Shows a non-cancelable progress dialog for the request codes that have one. */
    private fun AppCompatActivity.showProgress(onShown: (AlertDialog) -> Unit) {
        // Request codes without a progress message return early, so onShown is never called and no
        // dialog is built.
        val message = when (requestCode) {
            695 -> R.string.back_up_progress
            696 -> R.string.restoring_progress
            else -> return
        }
        val text = getString(message)
        val builder = AlertDialog.Builder(this)
        val binding = q0_2.t(LayoutInflater.from(this))
        (binding.c as TextView).text = text
        // The dialog is non-cancelable, so back press or an outside touch cannot close it; the
        // result branches dismiss it.
        onShown(
            builder
                .setView(
                    binding.b as ConstraintLayout,
                )
                .setCancelable(false)
                .create()
        )
    }
}
