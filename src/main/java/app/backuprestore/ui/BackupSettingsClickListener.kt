/*
 * Routes taps on the backup and restore settings screen by the action code given at construction.
 * Actions 0, 1, 3 and the fallback are premium-gated: they either do the work or show a shared
 * locked dialog whose See plan button goes to SeePlanClickListener. Action 2 opens
 * PremiumActivity, 4 asks the system where to write a local zip backup, and 5 starts a local
 * restore. Cloud backup goes through runWithCallback with a BackupSettingsResultHandler in mode 1,
 * which receives the chosen provider.
 */
package app.backuprestore.ui

import analytics.Analytics
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.backup.LocalBackupAgent
import dialogs.DismissClickListener
import dialogs.SeePlanClickListener
import events.PreferenceChangeEvent
import nortero.details.main.R
import nortero.details.main.feature.backuprestore.BackupRestoreSettingsActivity
import nortero.details.main.premium.PremiumActivity

class BackupSettingsClickListener(
    val activity: BackupRestoreSettingsActivity,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Any code outside 0 to 5 falls to the else branch, so an unexpected value starts a cloud
        // backup rather than doing nothing.
        when (action) {
            0 -> { // Auto backup switch row
                if (activity.isPremium()) {
                    // Only the switch is flipped here; CompoundButton notifies its
                    // OnCheckedChangeListener on a real change, so logging and saving belong to
                    // that listener.
                    activity.binding.autoBackupSwitch.isChecked = !activity.binding.autoBackupSwitch.isChecked
                } else {
                    // Non-premium users see the locked dialog instead of a changed switch. The
                    // same dialog is built the same way in branches 1, 3 and else, so a wording or
                    // button change must be made in all four.
                    val builder = AlertDialog.Builder(activity)
                    builder.setTitle(activity.getString(R.string.cloud_backup_locked_title))
                    builder.setMessage(activity.getString(R.string.cloud_backup_locked_message))
                    builder.setPositiveButton(
                        activity.getString(R.string.label_see_plan),
                        SeePlanClickListener(activity, 0)
                    )
                    builder.setNegativeButton(activity.getString(R.string.label_cancel), DismissClickListener.CLOUD_BACKUP_LOCKED)
                    builder.setIcon(R.drawable.ic_cloud_black_24dp)
                    val dialog = builder.create()
                    dialog.show()
                    // Logged after show(), so the event records that the dialog was displayed, not
                    // which button the user picked.
                    Analytics.logEvent(PreferenceChangeEvent("cloud_backup_locked_dialog_shown"), null)
                }
            }
            1 -> { // Cloud restore
                // The tap is logged before the premium check, so allowed and locked attempts are
                // both counted; locked ones also log shown_cloud_backup_locked_settings.
                Analytics.logEvent(PreferenceChangeEvent("cloud_restore_settings"), null)
                if (activity.isPremium()) {
                    activity.runAction(BackupRestoreSettingsAction(activity, 1))
                } else {
                    Analytics.logEvent(PreferenceChangeEvent("shown_cloud_backup_locked_settings"), null)
                    val builder = AlertDialog.Builder(activity)
                    builder.setTitle(activity.getString(R.string.cloud_backup_locked_title))
                    builder.setMessage(activity.getString(R.string.cloud_backup_locked_message))
                    builder.setPositiveButton(
                        activity.getString(R.string.label_see_plan),
                        SeePlanClickListener(activity, 0)
                    )
                    builder.setNegativeButton(activity.getString(R.string.label_cancel), DismissClickListener.CLOUD_BACKUP_LOCKED)
                    builder.setIcon(R.drawable.ic_cloud_black_24dp)
                    val dialog = builder.create()
                    dialog.show()
                    Analytics.logEvent(PreferenceChangeEvent("cloud_backup_locked_dialog_shown"), null)
                }
            }
            2 -> { // Premium plans
                activity.startActivity(Intent(activity, PremiumActivity::class.java))
            }
            3 -> { // Dropbox auto backup switch row
                if (activity.isPremium()) {
                    activity.binding.dropboxSwitch.isChecked = !activity.binding.dropboxSwitch.isChecked
                } else {
                    val builder = AlertDialog.Builder(activity)
                    builder.setTitle(activity.getString(R.string.cloud_backup_locked_title))
                    builder.setMessage(activity.getString(R.string.cloud_backup_locked_message))
                    builder.setPositiveButton(
                        activity.getString(R.string.label_see_plan),
                        SeePlanClickListener(activity, 0)
                    )
                    builder.setNegativeButton(activity.getString(R.string.label_cancel), DismissClickListener.CLOUD_BACKUP_LOCKED)
                    builder.setIcon(R.drawable.ic_cloud_black_24dp)
                    val dialog = builder.create()
                    dialog.show()
                    Analytics.logEvent(PreferenceChangeEvent("cloud_backup_locked_dialog_shown"), null)
                }
            }
            4 -> { // Local backup
                Analytics.logEvent(PreferenceChangeEvent("local_backup_settings"), null)
                // The zip MIME type goes in both setType and EXTRA_MIME_TYPES, and EXTRA_TITLE
                // proposes a file name built from LocalBackupAgent.prefix that the user may
                // change.
                val mimeTypes = arrayOf("application/zip")
                val backupFileName = storage.BackupFiles.backupFileName(LocalBackupAgent.prefix)
                val intent = Intent(Intent.ACTION_CREATE_DOCUMENT)
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .setType("application/zip")
                    .putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
                    .putExtra(Intent.EXTRA_TITLE, backupFileName)
                // ACTION_CREATE_DOCUMENT returns the chosen location asynchronously to the
                // activity's result callback under request code 695; nothing is written here.
                activity.startActivityForResult(intent, 695)
            }
            5 -> { // Local restore
                Analytics.logEvent(PreferenceChangeEvent("local_restore_settings"), null)
                // Local restore is not premium-gated and runs through runAction with
                // BackupRestoreSettingsAction code 0, while cloud restore in branch 1 uses code 1.
                activity.runAction(BackupRestoreSettingsAction(activity, 0))
            }
            else -> { // Cloud backup
                Analytics.logEvent(PreferenceChangeEvent("cloud_backup_settings"), null)
                if (activity.isPremium()) {
                    // The handler gets the callback's result, casts it to RemoteBackupRestoreAgent
                    // and launches the backup dialog coroutine.
                    activity.runWithCallback(BackupSettingsResultHandler(activity, 1))
                } else {
                    Analytics.logEvent(PreferenceChangeEvent("shown_cloud_backup_locked_settings"), null)
                    val builder = AlertDialog.Builder(activity)
                    builder.setTitle(activity.getString(R.string.cloud_backup_locked_title))
                    builder.setMessage(activity.getString(R.string.cloud_backup_locked_message))
                    builder.setPositiveButton(
                        activity.getString(R.string.label_see_plan),
                        SeePlanClickListener(activity, 0)
                    )
                    builder.setNegativeButton(activity.getString(R.string.label_cancel), DismissClickListener.CLOUD_BACKUP_LOCKED)
                    builder.setIcon(R.drawable.ic_cloud_black_24dp)
                    val dialog = builder.create()
                    dialog.show()
                    Analytics.logEvent(PreferenceChangeEvent("cloud_backup_locked_dialog_shown"), null)
                }
            }
        }
    }
}
