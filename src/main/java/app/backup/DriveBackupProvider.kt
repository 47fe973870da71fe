/*
 * Keeps the app's backup zip in the Drive app-data space of a signed-in Google account. Linking
 * starts the Google sign-in screen; onActivityResult receives the account, builds the Drive client
 * and tells the listener. initialize does the same without a screen when an account is already
 * signed in. Upload and restore use only the shared driveService, and they return a failure
 * message when it is null. Sign-out clears the object's account fields.
 */
package app.backup

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.http.FileContent
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.google.api.services.drive.DriveScopes
import java.io.File
import java.io.FileInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nortero.details.main.R

/**
 * Google Drive provider: the backup zip is kept in the app's own Drive space (appDataFolder) under
 * one name; a new backup replaces the old one. Signed in means a Drive service was built for the
 * signed-in account.
 */
object DriveBackupProvider : RemoteBackupRestoreAgent {

    override val name = "Drive"

    /**
     * onActivityResult handles only results that come back under this code.
     */
    const val REQUEST_SIGN_IN = 2901

    /**
     * The same value is used as the space for listing and as the parent for new files.
     */
    private const val SPACE = "appDataFolder"
    private const val BACKUP_NAME = "Wtcbackup.zip"

    /**
     * These fields are set by initialize and by a successful sign-in result, and cleared together
     * on sign-out.
     */
    @JvmField
    var account: GoogleSignInAccount? = null

    @JvmField
    var accountName: String? = null

    @JvmField
    var driveService: Drive? = null

    @JvmField
    var listener: BackupRestoreListener? = null

    private fun signInOptions(): GoogleSignInOptions =
        GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestScopes(Scope(DriveScopes.DRIVE_APPDATA))
            .build()

    /** Builds the Drive service for the account. */
    @JvmStatic
    fun initService(context: Context, account: GoogleSignInAccount) {
        // The credential asks for the same app-data scope that signInOptions requests.
        val credential = GoogleAccountCredential.usingOAuth2(context, listOf(DriveScopes.DRIVE_APPDATA))
            .setSelectedAccount(account.getAccount())
        driveService = Drive.Builder(NetHttpTransport(), GsonFactory.getDefaultInstance(), credential)
            .setApplicationName(context.getString(R.string.app_name))
            .build()
    }

    override fun initialize(context: Context, listener: BackupRestoreListener?) {
        this.listener = listener
        // When no account is signed in, nothing is changed, and isLinked stays false unless an
        // earlier sign-in built the service.
        val lastAccount = GoogleSignIn.getLastSignedInAccount(context)
        if (lastAccount != null) {
            account = lastAccount
            accountName = lastAccount.getEmail()
            initService(context, lastAccount)
        }
    }

    /**
     * Linked status depends only on the Drive client, not on account or accountName.
     */
    override fun isLinked() = driveService != null

    override fun getUserName() = accountName

    override fun startLinking(activity: AppCompatActivity) {
        startAuthentication(activity)
    }

    override fun startAuthentication(activity: AppCompatActivity) {
        activity.startActivityForResult(GoogleSignIn.getClient(activity, signInOptions()).getSignInIntent(), REQUEST_SIGN_IN)
    }

    override fun getProviderInfo(context: Context): ProviderInfo =
        ProviderInfo(context.getString(R.string.google_drive), context.getString(R.string.google_drive_msg), R.drawable.google_drive)

    override suspend fun uploadBackups(context: Context): Any? = withContext(Dispatchers.IO) {
        val service = driveService ?: return@withContext MessageResult(R.string.back_up_failure)
        // The local backup task must return the zip File; a null result ends the upload with the
        // failure message.
        val backupFile = BackupRestoreTask(
            context, LocalBackupAgent.dbName, null, LocalBackupAgent.prefix, LocalBackupAgent.samplePrefName
        ).invoke(this) as File? ?: return@withContext MessageResult(R.string.back_up_failure)
        // The list is taken before the new file is created, so only earlier copies with exactly
        // this name are deleted afterwards.
        val previous = service.files().list().setSpaces(SPACE).execute().getFiles().filter { it.getName() == BACKUP_NAME }
        val metadata = com.google.api.services.drive.model.File().setName(BACKUP_NAME).setParents(listOf(SPACE))
        // The new file's parent is the app-data folder, which puts it in the space searched by the
        // listing.
        service.files().create(metadata, FileContent("application/zip", backupFile)).execute()
        // The older copies go once the new one is stored.
        previous.forEach { service.files().delete(it.getId()!!).execute() }
        SuccessResult(R.string.back_up_success)
    }

    override suspend fun fetchBackups(context: Context): Any? = withContext(Dispatchers.IO) {
        val service = driveService ?: return@withContext MessageResult(R.string.restore_failure)
        // When several files share the name, the last one in the returned list is restored.
        val backup = service.files().list().setSpaces(SPACE).execute().getFiles().lastOrNull { it.getName() == BACKUP_NAME }
            ?: return@withContext MessageResult(R.string.restore_failure)
        // The download goes to one fixed cache file, overwritten on each restore.
        val downloaded = File(context.cacheDir, BACKUP_NAME)
        downloaded.outputStream().use { service.files().get(backup.getId()!!).executeMediaAndDownloadTo(it) }
        // The stream is closed as soon as the restore task returns, before the file is deleted.
        val restored = FileInputStream(downloaded).use {
            BackupRestoreTask(it, context, LocalBackupAgent.dbName, LocalBackupAgent.samplePrefName).invoke(this)
        }
        downloaded.delete()
        // The restore task's result is a Boolean that picks the success or failure message.
        if (restored as Boolean) SuccessResult(R.string.restore_success) else MessageResult(R.string.restore_failure)
    }

    /** Signs out of Google: the service and account are forgotten, then callback runs; action runs if it failed. */
    override fun signOut(activity: AppCompatActivity, callback: () -> Any?, action: () -> Any?) {
        // Sign-out runs asynchronously; the fields stay set until the success listener runs.
        GoogleSignIn.getClient(activity, signInOptions()).signOut()
            .addOnSuccessListener {
                driveService = null
                account = null
                accountName = null
                callback()
            }
            .addOnFailureListener { action() }
    }

    /** The sign-in screen's answer: the account is kept, the service built, and the listener told. */
    override fun onActivityResult(context: Context, requestCode: Int, resultCode: Int, data: Intent?) {
        // Results from any other request are ignored.
        if (requestCode != REQUEST_SIGN_IN) return
        if (resultCode != Activity.RESULT_OK) {
            listener?.onConnectionFailed()
            return
        }
        GoogleSignIn.getSignedInAccountFromIntent(data)
            .addOnSuccessListener { signedIn ->
                account = signedIn
                accountName = signedIn.getEmail()
                initService(context, signedIn)
                // The listener hears of success only once the Drive client exists.
                if (driveService != null) {
                    listener?.onSignInSuccess()
                }
            }
            .addOnFailureListener { listener?.onConnectionFailed() }
    }
}
