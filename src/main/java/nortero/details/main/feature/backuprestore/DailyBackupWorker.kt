/*
 * Decides on each WorkManager run whether to start BackupService. It reads the last backup time
 * and the interval in minutes from "wtc.preferences" and two switches from the default
 * preferences. The service starts only when the interval has passed, an auto-backup flag is on, a
 * switch is on, a network is active and a provider is linked. In that case it records the time
 * first and then starts the service in the foreground. Both outcomes return success, and only an
 * exception returns failure.
 */
package nortero.details.main.feature.backuprestore

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import app.backup.DriveBackupProvider
import app.backup.DropboxBackupAgent

class DailyBackupWorker(
    private val appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    private val backupPolicy = DriveBackupProvider
    private val networkPolicy = DropboxBackupAgent

    override suspend fun doWork(): Result {
        return try {
            backupPolicy.initialize(appContext, null)
            networkPolicy.initialize(appContext, null)

            // The time is taken before the checks and is the value stored as the last backup time.
            val eventTime = System.currentTimeMillis()

            val storedPrefs = appContext.getSharedPreferences("wtc.preferences", Context.MODE_PRIVATE)
            val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(appContext)

            val lastBackupTime = storedPrefs.getLong("l_auto_b_t", 0)
            // The default interval is 24 * 60 = 1440 minutes, which is one day.
            val backupThreshold = storedPrefs.getLong("auto_b_i", (24 * 60).toLong())
            val isDailyBackup = storedPrefs.getBoolean("a_auto_b", true)
            val isAutoBackupW = storedPrefs.getBoolean("a_auto_b_d", true)

            // These switches come from the default preferences file, not from "wtc.preferences".
            val isNetworkPolicyEnabled = sharedPrefs.getBoolean("h_pre_p", false) ||
                    sharedPrefs.getBoolean("h_s_p", false)

            // Minutes elapsed since the last automatic backup, compared with the interval in minutes
            if (((System.currentTimeMillis() - lastBackupTime) / 60000L) >= backupThreshold - 1 &&
                (isDailyBackup || isAutoBackupW) && isNetworkPolicyEnabled) {
                // The check above allows one minute of slack: with 1440, 1439 elapsed minutes
                // pass. A missing last time of 0 makes the elapsed time huge, so the first run
                // passes.
                val connManager =
                    appContext.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // A missing active network or missing capabilities gives false, and only Wi-Fi,
                // cellular or Ethernet transports count.
                val hasActiveNetwork = connManager.activeNetwork?.let {
                    connManager.getNetworkCapabilities(it)
                }?.let {
                    it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                            || it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                            || it.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                } ?: false

                if (hasActiveNetwork && (backupPolicy.isLinked() || networkPolicy.isLinked())) {
                    // The time is saved before the service starts, so the next interval counts
                    // from here even if the backup later fails.
                    storedPrefs.edit {
                        putLong("l_auto_b_t", eventTime)
                    }
                    // startForegroundService requires the service to call startForeground soon,
                    // which BackupService does first in onStartCommand.
                    ContextCompat.startForegroundService(
                        appContext,
                        Intent(appContext, BackupService::class.java)
                    )
                }
            }

            Result.success(Data.EMPTY)
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception, including one from initialize, is printed and reported as failure.
            Result.failure()
        }
    }
}
