package app.backup

import android.app.Activity
import android.content.Context
import android.content.Intent

/** Backup to and restore from a document the user picks (request codes 695 and 696). */
object LocalBackupAgent {

    const val prefix = "Wtcbackup"
    const val dbName = "Counter.db"
    const val samplePrefName = "wtc.preferences"

    /** Lets the user pick a backup zip; the result comes back under request code 696. */
    @JvmStatic
    fun restore(activity: Activity) {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType("application/zip")
        activity.startActivityForResult(intent, 696)
    }

    suspend fun backupRestoreCoroutine(requestCode: Int, resultCode: Int, data: Intent?, context: Context): Any? =
        BackupRestoreCoroutine(requestCode, resultCode, data, context)
}

/** Results of a local backup or restore. */
class ErrorResult(val messageRes: Int)

class BackupSuccess

object RestoreSuccess

object NoAction
