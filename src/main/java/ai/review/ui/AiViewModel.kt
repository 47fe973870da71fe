package ai.review.ui

import analytics.Analytics
import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager
import events.PreferenceChangeEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The AI analysis screen's model: the engine's start ([status]), the action items ([actionItems],
 * extracted by CoroutineTask 0) and the rewrite ([generation], written by GenerateTextJob).
 */
class AiViewModel(application: Application) : AndroidViewModel(application) {
    val modelDownloader = ModelRepository(application)
    val inferenceEngine = GeminiInferenceEngine(application)

    /** The model file the engine holds; a run with another active model starts the engine again. */
    var currentModelPath: String? = null

    val statusFlow = MutableStateFlow<LoadState>(InitialStatus)
    val status = statusFlow.asStateFlow()

    /** Loading starts the extraction (the action-items view's effect). */
    val actionItems = MutableStateFlow<Outcome>(Loading.INSTANCE)

    /** IdleState starts the rewrite (the rewrite view's effect). */
    val generation = MutableStateFlow<AiState>(IdleState.instance)

    private val preferences = PreferenceManager.getDefaultSharedPreferences(application)

    /** The menu's start: blank text is an error, any other text starts the engine. */
    fun analyze(text: String) {
        if (text.isBlank()) {
            statusFlow.value = ErrorState2("No text to analyze")
            return
        }
        viewModelScope.launch { startEngine() }
    }

    private suspend fun startEngine() {
        // Reset to idle first so an error from an earlier attempt is cleared before this one
        // starts.
        statusFlow.value = IdleState2.INSTANCE
        if (!GeminiInferenceEngine.isNativeAvailable) {
            statusFlow.value = ErrorState2("AI features not supported on this device")
            return
        }
        val modelFile = modelDownloader.getActiveModelFile()
        if (modelFile == null || !modelFile.exists()) {
            statusFlow.value = ErrorState2("AI Model not found")
            return
        }
        try {
            val success = withContext(Dispatchers.IO) { inferenceEngine.init(modelFile) }
            if (success) currentModelPath = modelFile.absolutePath
            else statusFlow.value = ErrorState2("Failed to initialize AI Engine (Ret false)")
        } catch (e: Exception) {
            e.printStackTrace()
            statusFlow.value = ErrorState2("Failed to initialize AI Engine")
        }
    }

    /** The action items' close button: drops the items and extracts them from [text] again. */
    fun cancel(text: String) {
        actionItems.value = Loading.INSTANCE
        viewModelScope.launch { CoroutineTask(this@AiViewModel, text, null, 0).invoke(this) }
    }

    /** The rewrite's retry: the output follows the new run again (the edited flag is cleared). */
    fun rewriteText(action: RewriteAction, text: String, edited: MutableState<Boolean>) {
        edited.value = false
        viewModelScope.launch { GenerateTextJob(this@AiViewModel, text, action).run() }
    }

    /**
     * Increments the trial usage count, which is 0 when missing. apply writes asynchronously, but
     * the new value is visible in memory at once.
     */
    fun recordInferenceSuccess() {
        val usageCount = preferences.getInt("pref_ai_trial_usage_count", 0)
        preferences.edit().putInt("pref_ai_trial_usage_count", usageCount + 1).apply()
        Analytics.logEvent(PreferenceChangeEvent("inference_success"), null)
    }

    override fun onCleared() {
        super.onCleared()
        try {
            inferenceEngine.inference?.close()
        } catch (e: Exception) {
            // Failures while closing the model are ignored.
        }
        // Cleared even when close throws, so a closed engine is never reused.
        inferenceEngine.inference = null
    }
}
