/*
 * Checks two boolean preferences and, if either is true, hands the WorkManager instance to
 * BackupScheduler.schedule.
 */
package app.reschedule

import android.content.Context

import androidx.preference.PreferenceManager
import androidx.work.WorkManager

import app.backuprestore.ui.BackupScheduler

import nortero.details.main.App

suspend fun rescheduleBackups(context: Context) {

    val prefs = PreferenceManager.getDefaultSharedPreferences(context)

    // Absent keys read as false, so when neither preference is stored no scheduling happens.
    val preAutoBackupIsValid = prefs.getBoolean("h_pre_p", false)
    val postAutoBackupIsValid = prefs.getBoolean("h_s_p", false)

    if (preAutoBackupIsValid || postAutoBackupIsValid) {
        val workManager = WorkManager.getInstance(App.instance)
        BackupScheduler.schedule(workManager)
    }
}
