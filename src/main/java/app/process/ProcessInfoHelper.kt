/*
 * Builds ProcessInfo records for the running processes that share this app's uid and identifies
 * the calling process among them. getCurrentProcess first looks for its own pid in
 * getAppProcesses' list. If the pid is absent, it builds a record from the platform's process-name
 * APIs. Both paths fill a ProcessInfoBuilder the same way and then OR bits into setFields before
 * calling build.
 */
package app.process

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import app.ui.callbacks.Checks
import model.ProcessInfo
import model.ProcessInfoBuilder

object ProcessInfoHelper {

    fun getAppProcesses(context: Context): List<ProcessInfo>? {
        val appInfo = context.applicationInfo
        val myUid = appInfo.uid
        val myProcessName = appInfo.processName
        val am =
            context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        // If the ActivityManager cast fails, am?. yields null and orEmpty turns it into an empty
        // list. The result is then an empty list, not null.
        return am?.runningAppProcesses 
            .orEmpty()
            .filterNotNull()
            .filter {
                it.uid == myUid
            }.map {
                val builder = ProcessInfoBuilder()
                builder.processName =
                    it.processName ?: run {
                        Checks.fail("Null processName")
                        // Because map is inline, this return leaves getAppProcesses itself. A
                        // single entry with no name makes the whole result null.
                        return null
                    }
                builder.pid = it.pid
                builder.importance = it.importance
                // The default process is the one whose name equals applicationInfo.processName.
                builder.defaultProcess = it.processName == myProcessName
                // Marks pid, importance and defaultProcess as set.
                builder.setFields = (builder.setFields.toInt() or 7).toByte()
                builder.build()
            }
    }

  fun getCurrentProcess(context: Context): ProcessInfo {
      val pid = android.os.Process.myPid()
      val processes = getAppProcesses(context)
      return processes!!.let { processList ->
          processList.firstOrNull { it.pid == pid }
      } ?: run {
          // This runs only when no listed process has the current pid.
          val currentProcessName =
              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                  android.os.Process.myProcessName()
              } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                  // The name stays empty below API 28 or when getProcessName returns null.
                  Application.getProcessName() ?: ""
              } else {
                  ""
              }
          val builder = ProcessInfoBuilder()
          builder.processName = currentProcessName
          builder.pid = pid
          builder.importance = 0
          builder.defaultProcess = false
          // Marks pid, importance and defaultProcess as set.
          builder.setFields = (builder.setFields.toInt() or 7).toByte()
          builder.build()
      }
  }
}
