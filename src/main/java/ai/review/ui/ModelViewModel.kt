package ai.review.ui

import android.app.Application
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import nortero.details.main.feature.ai.ModelDownloadService

class ModelViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = ModelDownloader(application)

    /**
     * Bumping this value makes combine re-run and re-read model state from disk.
     */
    private val refreshTrigger = MutableStateFlow(0)

    val state: StateFlow<Empty> =
        combine(refreshTrigger, ModelDownloadService.downloadQueue, DownloadProgressUpdater(this))
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), Empty)

    init {
        viewModelScope.launch { BackgroundJob(this@ModelViewModel) }
    }

    fun startModelDownload(modelId: String) {
        val context = getApplication<Application>()
        // 2. Get the URL
        val model = repository.getModelStatuses().find { it.id == modelId } ?: return
        val configHeaders = mapOf("X-Model-Auth" to ModelConfig.LOOKUP_KEY)
        val launchConfig = configHeaders.plus(emptyMap())
        // 3. Start the Foreground Service
        val intent = Intent(context, ModelDownloadService::class.java).apply {
            action = "action_start_download"
            putExtra("extra_model_id", modelId)
            putExtra("extra_model_url", model.downloadUrl)
            // Copied into a HashMap because Intent extras need a Serializable map.
            putExtra("extra_headers", HashMap(launchConfig))
        }

        // A service started this way must call startForeground promptly or Android stops it.
        ContextCompat.startForegroundService(context, intent)
    }

    fun refresh() {
        refreshTrigger.value += 1
    }
}
