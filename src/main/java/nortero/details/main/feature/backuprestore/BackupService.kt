/*
 * Runs an automatic backup as a foreground service. onCreate initializes both backup providers,
 * opens the "wtc.preferences" file and registers the low-importance "AUTO_BACKUP" channel.
 * onStartCommand posts an ongoing notification with indeterminate progress on that channel and
 * promotes the service to the foreground with it. It then either stops at once or launches
 * BackupJobCoroutine on its scope. onDestroy cancels that scope, so any backup still running ends
 * with the service.
 */
package nortero.details.main.feature.backuprestore

import android.app.ForegroundServiceStartNotAllowedException
import android.app.Service
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Build
import android.os.IBinder
import android.util.Log
import android.util.TypedValue
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.backup.DriveBackupProvider
import app.backup.DropboxBackupAgent
import app.backuprestore.ui.BackupJobCoroutine
import com.jakewharton.rxrelay2.BehaviorRelay
import nortero.details.main.R

class BackupService : Service() {

    companion object {
        /** True while an automatic backup runs. */
        @JvmField
        val isRunning: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)
    }

    lateinit var defaultPreferences: SharedPreferences
    lateinit var notificationManager: NotificationManagerCompat
    /**
     * This refers to the DriveBackupProvider object with no constructor call, and
     * DailyBackupWorker initializes the same object.
     */
    val backupPolicy = DriveBackupProvider
    val networkPolicy = DropboxBackupAgent
    /**
     * SupervisorJob keeps one failed child from cancelling the scope, and Dispatchers.Main starts
     * launched work on the main thread.
     */
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        backupPolicy.initialize(this, null)
        networkPolicy.initialize(this, null)
        defaultPreferences = getSharedPreferences("wtc.preferences", MODE_PRIVATE)
        notificationManager = NotificationManagerCompat.from(this)
        // The channel that onStartCommand posts to.
        notificationManager.createNotificationChannel(
            NotificationChannelCompat.Builder("AUTO_BACKUP", NotificationManagerCompat.IMPORTANCE_LOW)
                .setName(getString(R.string.auto_backup_channel))
                .build()
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // This cancels the BackupJobCoroutine still running when the service is destroyed, for
        // example after stopSelf.
        scope.cancel(null)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val notification = NotificationCompat.Builder(this, "AUTO_BACKUP")
            .setOngoing(true)
            .setContentTitle(resources.getString(R.string.back_up_progress))
            .setSmallIcon(R.drawable.ic_statusbar)
            .setProgress(0, 0, true)
            .setOnlyAlertOnce(true)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setColor( TypedValue().run {
                // This resolves colorPrimary into a one-element array, so index 0 is that
                // attribute, with white as the fallback; the TypedArray must be recycled after
                // reading.
                val attr = intArrayOf(R.attr.colorPrimary)
                val typedArray = obtainStyledAttributes(data, attr)
                val color = typedArray.getColor(0, Color.WHITE)
                typedArray.recycle()
                color
            }
            ).build()

        // The notification is posted under id 10000, the same id startForeground uses, so both
        // calls refer to one notification.
        notificationManager.notify(10000, notification)

        try {
            startForeground(10000, notification)
        } catch (e: Exception) {
            // ForegroundServiceStartNotAllowedException exists only from API 31 (S), so the
            // version test guards the type check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && e is ForegroundServiceStartNotAllowedException) {
                Log.w("BackupService", "Foreground service start not allowed from current context", e)
            } else {
                Log.e("BackupService", "Failed to start foreground service", e)
            }
            // The service will not run, so this removes the notification posted above before
            // stopping.
            notificationManager.cancel(10000)
            stopSelf()
            return START_NOT_STICKY
        }

        // A backup needs at least one linked provider; stopForeground(true) also removes the
        // notification.
        if (!backupPolicy.isLinked() && !networkPolicy.isLinked()) {
            stopForeground(true)
            // Nothing to back up, so the service stops and the system does not recreate it.
            stopSelf()
            return START_NOT_STICKY
        }

        // Both flags default to true, and DailyBackupWorker checks the same two keys before
        // starting this service.
        val autoBackup = defaultPreferences.getBoolean("a_auto_b", true)
        val autoBackupDaily = defaultPreferences.getBoolean("a_auto_b_d", true)

        // BackupJobCoroutine receives the service, both flags and the launched coroutine's scope.
        scope.launch { BackupJobCoroutine(this@BackupService, autoBackup, autoBackupDaily).run(this) }

        // With START_STICKY the system may recreate a killed service and call this method again
        // with a null intent, which is harmless because the intent is never read.
        return START_STICKY
    }
}
