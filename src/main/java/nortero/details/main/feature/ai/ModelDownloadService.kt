/*
 * Runs model downloads as a foreground service. A start intent with the "action_start_download"
 * action supplies an id, a URL and optional headers. The service then posts a progress
 * notification and launches a ModelDownloadTask on a scope backed by the IO dispatcher. Progress
 * is shared as a map from String to Int through the companion's state flow, which callers outside
 * read through its read-only view. Every coroutine hangs off one Job, and cancelling it in
 * onDestroy cancels them all.
 */
package nortero.details.main.feature.ai

import ai.review.ui.ModelDownloadTask
import ai.review.ui.ModelRepository
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.util.HashMap
import nortero.details.main.R

class ModelDownloadService : Service() {

    lateinit var modelRepository: ModelRepository

    val job = Job()
    val scope = CoroutineScope(Dispatchers.IO + job)


    lateinit var notificationManager: NotificationManager

    // Shared download state
    companion object {
        /**
         * Whatever holds this mutable flow can write it. Collectors should use downloadState,
         * which exposes the same values read-only.
         */
        @JvmField
        val mutableDownloadState = MutableStateFlow(emptyMap<String, Int>())
        @JvmField
        val downloadState = mutableDownloadState.asStateFlow()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        modelRepository = ModelRepository(applicationContext)

        // Notification channels exist only from API 26. This id has to match the one used in
        // buildProgressNotification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "model_download_channel",
                "Model Downloads",
                NotificationManager.IMPORTANCE_LOW
            )
            notificationManager.createNotificationChannel(channel)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        job.cancel(null)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent?.action == "action_start_download") {
            // If the id or URL is missing, the command ends without going foreground and asks not
            // to be restarted.
            val id = intent.getStringExtra("extra_model_id") ?: return START_NOT_STICKY
            val url = intent.getStringExtra("extra_model_url") ?: return START_NOT_STICKY
            // The cast uses as?, so a missing or differently typed extra gives null headers.
            val headers =
                intent.getSerializableExtra("extra_headers") as? HashMap<String, String>

            // A notification posted later with id 42 replaces this one.
            startForeground(42, buildProgressNotification(0, "Starting download..."))
            scope.launch(block = ModelDownloadTask(id, this, url, headers))
            // If the system kills the service, it recreates it and redelivers a null intent. That
            // intent falls through to START_NOT_STICKY.
            return START_STICKY
        }
        return START_NOT_STICKY
    }



    /**
     * Progress is a percentage out of a fixed 100, so 37 shows a 37% bar and the text "37%". The
     * notification is ongoing, which stops the user from swiping it away.
     */
    fun buildProgressNotification(progress: Int, text: String): Notification {
        val builder = NotificationCompat.Builder(this, "model_download_channel")
            .setContentTitle(text)
            .setContentText("$progress%")
            .setSmallIcon(R.drawable.ic_statusbar)
            .setProgress(100, progress, false)
            .setOngoing(true)

        val notification = builder.build()
        return notification
    }

}
