/*
 * Brackets an automatic backup pass with the service's isRunning flag. The flag is set true before
 * the two uploads start and false once they end, whether they return normally or throw.
 */
package app.backuprestore.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import nortero.details.main.feature.backuprestore.BackupService

class BackupJobCoroutine(
    private val service: BackupService,
    private val autoBackupEnabled: Boolean,
    private val dropboxEnabled: Boolean
) {
    // Runs both automatic backups concurrently, then leaves the foreground state.
    suspend fun run(scope: CoroutineScope) {
        try {
            BackupService.isRunning.accept(true)
            val backupDeferred = scope.async {
                AutoBackupCoroutine(autoBackupEnabled, service, 0).run()
            }
            val dropboxDeferred = scope.async {
                AutoBackupCoroutine(dropboxEnabled, service, 1).run()
            }
            // join waits without rethrowing the first upload's failure. await rethrows a failure
            // from the second upload, which the catch turns into the same cleanup.
            backupDeferred.join()
            dropboxDeferred.await()
            service.stopForeground(true)
            BackupService.isRunning.accept(false)
        } catch (e: Exception) {
            service.stopForeground(true)
            BackupService.isRunning.accept(false)
        }
    }
}
