package restart

import android.app.Activity
import android.content.Intent
import android.os.Process

/** Starts the app anew: its launcher screen in a fresh task, then this process ends. */
object AppRestarter {
    @JvmStatic
    fun restart(activity: Activity) {
        val intent = activity.packageManager.getLaunchIntentForPackage(activity.packageName)
        intent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        activity.startActivity(intent)
        activity.finishAffinity()
        Process.killProcess(Process.myPid())
    }
}
