package debug

import android.util.Log

/** The app's debug log (logcat, tag "DebugLogger"). */
open class DebugLogger {

    fun debug(message: String) {
        Log.d("DebugLogger", message)
    }
}
