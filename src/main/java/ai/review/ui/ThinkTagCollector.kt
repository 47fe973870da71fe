/*
 * Appends each streamed chunk to a shared buffer and republishes SuccessResult(answer, thinking)
 * on sink.resultFlow after every chunk. With thinking enabled, text between <think> and </think>
 * becomes the thinking part and the rest the answer. The Ref holders carry this state across calls
 * and let the caller read the results.
 */
package ai.review.ui

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class ThinkTagCollector(
    private val accumulated: Ref.ObjectRef<String?>,
    private val thinkingEnabled: Boolean,
    private val thinkingEnded: Ref.BooleanRef,
    private val thinkingStarted: Ref.BooleanRef,
    private val thinkingText: Ref.ObjectRef<String?>,
    private val answerText: Ref.ObjectRef<String?>,
    private val sink: AiViewModel
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        accumulated.element = accumulated.element + value
        if (thinkingEnabled && !thinkingEnded.element) {
            if (accumulated.element!!.contains("<think>") && !thinkingStarted.element) {
                thinkingStarted.element = true
            }

            if (thinkingStarted.element && accumulated.element!!.contains("</think>")) {
                thinkingEnded.element = true
                // Example: the buffer "<think>ab</think> hi" gives start 7, end 9, thinking "ab"
                // and answer "hi".
                val start = accumulated.element!!.indexOf("<think>") + "<think>".length
                val end = accumulated.element!!.indexOf("</think>")
                thinkingText.element = accumulated.element!!.substring(start, end).trim()
                answerText.element = accumulated.element!!.substring(end + "</think>".length).trim()
                sink.resultFlow.value = SuccessResult(answerText.element, thinkingText.element)
            } else if (thinkingStarted.element) {
                val start = accumulated.element!!.indexOf("<think>") + "<think>".length
                val partialThinking = accumulated.element!!.substring(start).trim()
                // While the tag is open the answer stays empty and the thinking grows with each
                // chunk.
                sink.resultFlow.value = SuccessResult("", partialThinking)
            } else {
                sink.resultFlow.value = SuccessResult(accumulated.element, null)
            }
        } else if (thinkingEnabled) {
            // Once the tag is closed, the answer is recut from the whole buffer after the first
            // closing tag on every chunk; thinkingText stays fixed.
            val end = accumulated.element!!.indexOf("</think>") + "</think>".length
            answerText.element = accumulated.element!!.substring(end).trim()
            sink.resultFlow.value = SuccessResult(answerText.element, thinkingText.element)
        } else {
            sink.resultFlow.value = SuccessResult(accumulated.element, null)
        }
    }

}
