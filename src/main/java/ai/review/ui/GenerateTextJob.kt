/*
 * Turns one rewrite request into a prompt for an on-device model and streams the answer into
 * viewModel.generation. run() checks native support and the active model file first. It then
 * initializes the engine on the IO dispatcher when needed, trims the input with model-dependent
 * numbers and builds an action-specific prompt. Streamed chunks are accumulated, and for thinking
 * models the <think> section is split off as the thought chain. A final trimmed result is
 * published after the stream ends.
 */
package ai.review.ui

import ai.prompt.AiPromptTemplates.truncateForAnalysis as prepareInputText
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs one generation and reports every outcome through viewModel.generation; exceptions never
 * leave run(), they end as an ErrorState.
 * A cancellation of the caller is the one exception: it is rethrown, and no ErrorState is set.
 */
class GenerateTextJob(
    private val viewModel: AiViewModel,
    private val inputText: String,
    private val action: RewriteAction
) {
    suspend fun run() {
        // Set before the try, so each early return and every caught exception below replaces this
        // loading state with a result or an error.
        viewModel.generation.value = LoadingState.instance

        try {
            if (!GeminiInferenceEngine.isNativeAvailable) {
                viewModel.generation.value = ErrorState("AI features not supported on this device")
                return
            }

            val model = viewModel.modelDownloader.getActiveModelFile()
            if (model == null || !model.exists()) {
                viewModel.generation.value = ErrorState("AI Model not found")
                return
            }

            val success = withContext(Dispatchers.IO) {
                // currentModelPath is written only after a successful init, so a failed init
                // leaves it unchanged and the next run tries again; an active engine already on
                // the same path is reused as is.
                if (!viewModel.inferenceEngine.isActive() || viewModel.currentModelPath != model.absolutePath) {
                    val initialized = viewModel.inferenceEngine.init(model)
                    if (initialized) viewModel.currentModelPath = model.absolutePath
                    initialized
                } else {
                    true
                }
            }
            if (!success) {
                viewModel.generation.value = ErrorState("Failed to initialize AI engine")
                return
            }

            // Appended to every prompt, so two runs on the same input in different milliseconds
            // send different prompt text.
            val uniqueId = System.currentTimeMillis()
            val currentModelInfo = viewModel.modelDownloader.getActiveModel()
            val currentModelId = currentModelInfo?.id ?: ""
            val isGemma1B = currentModelId == "gemma-3-1B-it"
            val tokens: Int
            val topK: Int

            // Only the id "gemma-3-1B-it" gets 1500 and 10; any other model, or no active model
            // (empty id), passes 800 and 8 to prepareInputText.
            if (isGemma1B) {
                tokens = 1500
                topK = 10
            }else  {
                tokens = 800
                topK = 8
            }
            val preparedInput = prepareInputText(tokens, topK, inputText)
            // The menu's Polish is the rewrite.
            val action = if (action == RewriteAction.POLISH) RewriteAction.REWRITE else action
            val prompt = when (action) {
                RewriteAction.SUMMARIZE -> "Summarize the following text concisely. Output ONLY the result. Do not use quotes. Do not use introductory phrases like 'Here is the rewritten text'.\n\nText:\n$preparedInput\n\n(Variation: $uniqueId)"
                RewriteAction.EXPAND -> "Expand the following text with more detail and context. Output ONLY the result. Do not use quotes. Do not use introductory phrases like 'Here is the rewritten text'.\n\nText:\n$preparedInput\n\n(Variation: $uniqueId)"
                RewriteAction.REWRITE -> "Rewrite the following text to be more clear and professional. Output ONLY the result. Do not use quotes. Do not use introductory phrases like 'Here is the rewritten text'.\n\nText:\n$preparedInput\n\n(Variation: $uniqueId)"
                RewriteAction.SHORTEN -> "Shorten the following text while keeping key information. Output ONLY the result. Do not use quotes. Do not use introductory phrases like 'Here is the rewritten text'.\n\nText:\n$preparedInput\n\n(Variation: $uniqueId)"
                else -> ""
            }

            // Any action other than the four handled above maps to an empty prompt and ends here
            // without calling the engine.
            if (prompt.isEmpty()) {
                viewModel.generation.value = ErrorState("Invalid Action")
                return
            }

            // Only a model whose isThinkingModel is true has its stream parsed for <think> tags;
            // missing model info counts as not thinking.
            val isThinker = viewModel.modelDownloader.getActiveModel()?.isThinkingModel == true
            var rawOutput = ""
            var currentThought = ""
            var visibleOutput = ""
            var insideThinkBlock = false
            var thinkBlockFound = false

            // Only the generate call runs on Dispatchers.IO; collecting, and so every write to
            // generation, happens in the caller's context.
            withContext(Dispatchers.IO) { viewModel.inferenceEngine.generate(prompt) }.collect { partial ->
                rawOutput += partial
                // Non-thinking models publish the whole text accumulated so far on each chunk, not
                // the chunk alone.
                if (!isThinker) {
                    viewModel.generation.value = SuccessResult(rawOutput)
                    return@collect
                }

                // Split the streamed output into the <think> block and the visible answer
                val startIdx = rawOutput.indexOf("<think>")
                if (startIdx == -1) {
                    visibleOutput = rawOutput
                } else {
                    thinkBlockFound = true
                    // Example: "A<think>xy</think>B" gives startIdx 1, thoughtStart 8, endIdx 10,
                    // thought "xy" and visible "AB"; while still unclosed, "A<think>xy" gives
                    // thought "xy" and visible "A".
                    val thoughtStart = startIdx + "<think>".length
                    val endIdx = rawOutput.indexOf("</think>", thoughtStart)
                    insideThinkBlock = endIdx == -1
                    if (insideThinkBlock) {
                        currentThought = rawOutput.substring(thoughtStart)
                        visibleOutput = rawOutput.substring(0, startIdx)
                    } else {
                        currentThought = rawOutput.substring(thoughtStart, endIdx)
                        visibleOutput = rawOutput.substring(0, startIdx) + rawOutput.substring(endIdx + "</think>".length)
                    }
                }
                // An empty thought becomes null here, so an open but empty think block reports no
                // thought chain.
                viewModel.generation.value = SuccessResult(visibleOutput, currentThought.ifEmpty { null })
            }

            // Only this final result is trimmed; streamed updates keep surrounding whitespace.
            val finalText = if (isThinker && thinkBlockFound) visibleOutput.trim() else rawOutput.trim()

            // A thinking model always gets a non-null thought chain here, even an empty string,
            // unlike in the streamed updates.
            viewModel.generation.value = SuccessResult(text = finalText, thoughtChain = if (isThinker) currentThought else null)
            // Reached only after the stream finished without an exception.
            viewModel.recordInferenceSuccess()

        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.generation.value = ErrorState(e.message ?: "Generation failed")
        }
    }
}
