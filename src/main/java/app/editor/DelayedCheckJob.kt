/*
 * Suspends for a delay picked by variant (4000 ms for 0 or 1, 6500 ms for 2, none otherwise);
 * check tests whether state > 0.
 */
package app.editor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedCheckJob(private val variant: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (variant) {
            0, 1 -> delay(4000)
            2 -> delay(6500)
        }
    }

    suspend fun check(state: Int): Boolean = state > 0
}
