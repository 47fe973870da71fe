/*
 * Turns an activity result into a backup or restore outcome. For request code 695 it opens the
 * returned URI for writing, has BackupRestoreTask build a backup file on the IO dispatcher and
 * copies that file into the URI with Okio. For 696 it takes persistable read and write permission
 * on the URI, opens it for reading and hands the stream to BackupRestoreTask to restore. The
 * caller gets an ErrorResult, BackupSuccess, RestoreSuccess or NoAction, typed as Any?, so it must
 * check the type.
 */
package app.backup

import android.app.Activity
import android.content.Context
import android.content.Intent
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okio.Okio
import nortero.details.main.R

internal suspend fun BackupRestoreCoroutine(
    requestCode: Int
    , resultCode: Int
    , data: Intent?
    , context: Context
): Any? {

    return when (requestCode) {
        695 -> {
            // A cancelled result or a missing Intent fails with the backup-specific message;
            // failures after this point use the generic one.
            if (resultCode != Activity.RESULT_OK || data == null) ErrorResult(R.string.back_up_failure)
            else {
                val uri = data.data!!

                // A null descriptor falls through to the generic error; use closes the descriptor
                // once the copy is done.
                context.contentResolver.openFileDescriptor(uri, "w")?.use {
                    // Stays an error unless the whole copy below finishes.
                    var result: Any = ErrorResult(R.string.generic_error_message)

                    // Perform operations on "document"
                    FileOutputStream(it.fileDescriptor).use { fileOutputStream ->
                        val prefix = LocalBackupAgent.prefix
                        val dbName = LocalBackupAgent.dbName
                        val samplePrefName = LocalBackupAgent.samplePrefName
                        val backupFile = withContext(Dispatchers.IO) {
                            // The result is cast to File?; null means no backup file was produced,
                            // and result stays an error.
                            BackupRestoreTask(
                                context
                                , dbName
                                , null
                                , prefix
                                , samplePrefName
                            ).invoke(this)
                        } as File?

                        if (backupFile != null) {
                            // Closing the buffered sink at the end of use flushes it into the
                            // document before BackupSuccess is stored in result.
                            result = Okio.source(backupFile).use { source ->
                                Okio.buffer(Okio.sink(fileOutputStream)).use { buffer ->
                                    buffer.writeAll(source)
                                    BackupSuccess()
                                }
                            }
                        }
                    }

                    result
                } ?: ErrorResult(R.string.generic_error_message)
            }
        }

        696 -> {
            if (resultCode != Activity.RESULT_OK || data == null) ErrorResult(R.string.restore_failure)
            else {
                val uri = data.data!!

                context.contentResolver.takePersistableUriPermission(
                    uri
                    , Intent.FLAG_GRANT_READ_URI_PERMISSION
                        or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                )

                context.contentResolver.openFileDescriptor(uri, "r")?.use {
                    var result: Any = ErrorResult(R.string.generic_error_message)

                    // Perform operations on "document"
                    FileInputStream(it.fileDescriptor).use { fileInputStream ->
                        val dbName = LocalBackupAgent.dbName
                        val samplePrefName = LocalBackupAgent.samplePrefName
                        val restored =
                            withContext(Dispatchers.IO) {
                                BackupRestoreTask(
                                    fileInputStream
                                    , context
                                    , dbName
                                    , samplePrefName
                                ).invoke(this)
                            }

                        // Only a true result changes the outcome; false leaves the generic error
                        // in place.
                        if (restored as Boolean) {
                            result = RestoreSuccess
                        }
                    }

                    result
                } ?: ErrorResult(R.string.generic_error_message)
            }
        }

        else -> NoAction
    }

}
