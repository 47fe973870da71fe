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
import app.events.FlowEmitter
import nortero.details.main.feature.ai.ModelDownloadService

class ModelViewModel(application: Application) : AndroidViewModel(application) {

    @JvmField
    val repository = ModelRepository(application)

    /**
     * Bumping this value makes combine re-run and re-read model state from disk.
     */
    private val refreshTrigger = MutableStateFlow(0)

    val state: StateFlow<AiEvent> =
        combine(refreshTrigger, ModelDownloadService.downloadState) { _, progressMap ->
            // Starts from the repository's current statuses every time, so models with no progress
            // entry pass through unchanged.
            val models = repository.getModelStatuses().map { model ->
                val num = progressMap[model.id]
                // Logic: Update model only if not currently marked as ACTIVE.
                // If progress is 100, mark as DOWNLOADED.
                // If progress is -1, revert to NOT_DOWNLOADED.
                if (model.state == DownloadStatus.ACTIVE || num == null) model
                else if (num == 100) model.copy(state = DownloadStatus.DOWNLOADED, progress = 0)
                else if (num == -1) model.copy(state = DownloadStatus.NOT_DOWNLOADED, progress = 0)
                else model.copy(state = DownloadStatus.DOWNLOADING, progress = num)
            }
            // The active model comes first; the others keep their order.
            ModelsSuccess(models.sortedByDescending { it.state == DownloadStatus.ACTIVE })
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), Empty.INSTANCE)

    init {
        // A model whose download reaches 100 becomes the active one when no active model file exists.
        viewModelScope.launch { ModelDownloadService.downloadState.collect(FlowEmitter(this@ModelViewModel, 1)) }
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
