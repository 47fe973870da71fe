/*
 * Uploads backups through one of the service's two policies, chosen by variant: 0 uses
 * backupPolicy and anything else uses networkPolicy. The upload runs only when the flag is on and
 * that policy reports it is linked.
 */
package app.backuprestore.ui

import analytics.Analytics
import events.PreferenceChangeEvent
import nortero.details.main.feature.backuprestore.BackupService

class AutoBackupCoroutine(
    private val autoEnabled: Boolean,
    private val service: BackupService,
    private val variant: Int
) {
    suspend fun run() {
        if (variant == 0) {
            try {
                if (autoEnabled && service.backupPolicy.isLinked()) {
                    service.backupPolicy.uploadBackups(service)
                    Analytics.logEvent(PreferenceChangeEvent("successful_auto_backup"), null)
                }
            } catch (e: Exception) {
                // Failures in the link check, the upload or the logging are printed and swallowed,
                // so a caller awaiting run never sees them.
                e.printStackTrace()
            }
        } else {
            try {
                if (autoEnabled && service.networkPolicy.isLinked()) {
                    service.networkPolicy.uploadBackups(service)
                    Analytics.logEvent(PreferenceChangeEvent("successful_auto_backup_dropbox"), null)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
