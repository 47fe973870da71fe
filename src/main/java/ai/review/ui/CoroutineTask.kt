package ai.review.ui

import ai.prompt.AiPromptTemplates
import app.drafts.ReportOrNativeAd
import app.drafts.ReportViewModel
import app.drafts.ViewState2
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Coroutine body chosen by kind: 0 extracts the action items of a text (input) with the AI
 * analysis's model (target, an AiViewModel), 4 renders a folder's notes (a list of ReportOrNativeAd) with
 * their totals, 5 loads the notes of a folder (its name) again; for those target is the
 * ReportViewModel.
 */
class CoroutineTask(
    private val target: Any?,
    private val input: Any?,
    completion: Continuation<Unit>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 0) return extractActionItems(target as AiViewModel, input as String)
        val viewModel = target as ReportViewModel
        when (kind) {
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val reports = input as List<ReportOrNativeAd>
                val headerStats = aggregateReports(reports)
                viewModel.reportsState.accept(ViewState2(reports, false, false, reports.isEmpty(), null, headerStats))
                viewModel.isLoading.value = false
            }
            else -> viewModel.loadReports(input as String)
        }
    }

    /**
     * Starts the engine on the active model when it holds another one (or none), asks it for the
     * action items and puts them, one per answer line without its bullet, into actionItems; an
     * error message ends there instead.
     */
    private suspend fun extractActionItems(viewModel: AiViewModel, text: String) {
        try {
            if (!GeminiInferenceEngine.isNativeAvailable) {
                viewModel.actionItems.value = ErrorResult("AI features not supported on this device")
                return
            }
            val model = viewModel.modelDownloader.getActiveModelFile()
            if (model == null || !model.exists()) {
                viewModel.actionItems.value = ErrorResult("AI Model not found")
                return
            }
            val answer = withContext(Dispatchers.IO) {
                val engine = viewModel.inferenceEngine
                if (!engine.isActive() || viewModel.currentModelPath != model.absolutePath) {
                    if (!engine.init(model)) return@withContext null
                    viewModel.currentModelPath = model.absolutePath
                }
                engine.inference!!.generateResponse(AiPromptTemplates.actionItemsPrompt(text))
            }
            if (answer == null) {
                viewModel.actionItems.value = ErrorResult("Failed to initialize AI engine")
                return
            }
            val items = answer.lines()
                .map { it.trim().removePrefix("-").removePrefix("*").trim() }
                .filter { it.isNotEmpty() }
                .distinct()
            viewModel.actionItems.value = ItemsSuccess(ArrayList(items))
            viewModel.recordInferenceSuccess()
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.actionItems.value = ErrorResult(e.message ?: "Generation failed")
        }
    }
}
