package ai.review.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn

/** The loaded model's answer to [prompt], part by part, from the runtime's streaming call. */
fun GeminiInferenceEngine.generate(prompt: String): Flow<String> = callbackFlow {
    inference!!.generateResponseAsync(prompt) { partial, done ->
        trySend(partial)
        if (done) close()
    }
    awaitClose()
}.flowOn(Dispatchers.IO)
