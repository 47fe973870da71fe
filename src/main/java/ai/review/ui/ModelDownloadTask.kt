package ai.review.ui

import android.app.Service
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.update
import nortero.details.main.feature.ai.ModelDownloadService
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * Downloads one model: an HTTP GET of [url] with [headers], streamed into the model's file.
 * Progress goes to ModelDownloadService's progress map (model id to 0..100, -1 on failure) and to
 * the service's notification. A failed download leaves no file behind.
 *
 * The system property `ai.model.base_url` (e.g. "http://127.0.0.1:8080"), when set, replaces the
 * scheme and host of the model's URL, so the download goes to a server on this machine.
 */
class ModelDownloadTask(
    private val id: String,
    private val service: ModelDownloadService,
    private val url: String,
    private val headers: Map<String, String>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val file = service.modelRepository.getModelFile(id)
        val title = "Downloading $id"
        var progress = 0
        publish(0, title)
        try {
            val base = System.getProperty("ai.model.base_url")
            val target = if (base.isNullOrEmpty()) URL(url) else URL(base.trimEnd('/') + URL(url).file)
            val connection = target.openConnection() as HttpURLConnection
            try {
                headers?.forEach { (name, value) -> connection.setRequestProperty(name, value) }
                if (connection.responseCode !in 200..299) {
                    throw IOException("HTTP ${connection.responseCode}")
                }
                val total = connection.contentLengthLong
                var written = 0L
                connection.inputStream.use { input ->
                    file.outputStream().use { output ->
                        val buffer = ByteArray(64 * 1024)
                        while (true) {
                            scope.ensureActive()
                            val read = input.read(buffer)
                            if (read < 0) break
                            output.write(buffer, 0, read)
                            written += read
                            // 100 is kept for the finished file, so a running download shows 99 at most.
                            val percent = if (total > 0) (written * 100 / total).toInt().coerceAtMost(99) else 0
                            if (percent != progress) {
                                progress = percent
                                publish(percent, title)
                            }
                        }
                    }
                }
                if (total > 0 && written != total) {
                    throw IOException("Incomplete download: $written of $total bytes")
                }
            } finally {
                connection.disconnect()
            }
            publish(100, title)
        } catch (e: Exception) {
            file.delete()
            publish(-1, title)
        } finally {
            // The service stops once no other download is running.
            if (ModelDownloadService.downloadState.value.values.none { it in 0..99 }) {
                service.stopForeground(Service.STOP_FOREGROUND_REMOVE)
                service.stopSelf()
            }
        }
    }

    private fun publish(progress: Int, title: String) {
        ModelDownloadService.mutableDownloadState.update { it + (id to progress) }
        if (progress in 0..99) {
            service.notificationManager.notify(42, service.buildProgressNotification(progress, title))
        }
    }
}
