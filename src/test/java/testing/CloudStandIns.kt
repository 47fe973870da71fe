package testing

import android.content.Context
import app.backup.DriveBackupProvider
import app.backup.DropboxBackupAgent
import com.dropbox.core.android.AuthActivity
import java.io.File

/**
 * Points the Google Drive and Dropbox stand-ins at a new, empty folder (`cloud.standin.dir`) and
 * forgets the accounts an earlier test signed in; returns the folder.
 */
fun resetCloudStandIns(context: Context): File {
    val cloud = File(context.cacheDir.parentFile, "cloud-standin").apply { deleteRecursively() }
    System.setProperty("cloud.standin.dir", cloud.path)
    AuthActivity.result = null
    DriveBackupProvider.driveService = null
    DropboxBackupAgent.dropboxClient = null
    DropboxBackupAgent.userName = null
    return cloud
}
