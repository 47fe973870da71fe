package testing

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import kotlin.concurrent.thread

/**
 * Runs posted work ([idle]) until [done] holds: the store, the counts and the model answer on their
 * own threads.
 */
fun waitUntil(idle: () -> Unit = { shadowOf(Looper.getMainLooper()).idle() }, done: () -> Boolean) {
    repeat(500) {
        idle()
        if (done()) return
        Thread.sleep(10)
    }
    throw AssertionError("condition not met")
}

/** Runs [block] off the main thread (Room refuses it there) and returns its result. */
fun <T> onIo(block: () -> T): T {
    var result: T? = null
    thread { result = block() }.join()
    @Suppress("UNCHECKED_CAST")
    return result as T
}
