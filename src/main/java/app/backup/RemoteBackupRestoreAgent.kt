package app.backup

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/**
 * A cloud provider that keeps the app's backups (Google Drive, Dropbox). Linking, backup, restore
 * and sign-out go through it; the backup itself is the zip that BackupRestoreTask builds.
 */
interface RemoteBackupRestoreAgent {

    val name: String

    /** Restores the saved account, if any. The listener hears about sign-in; workers pass null. */
    fun initialize(context: Context, listener: BackupRestoreListener?)

    fun isLinked(): Boolean

    fun getUserName(): String?

    fun startLinking(activity: AppCompatActivity)

    fun startAuthentication(activity: AppCompatActivity)

    fun getProviderInfo(context: Context): ProviderInfo

    /** Uploads a fresh backup: a SuccessResult or a MessageResult. */
    suspend fun uploadBackups(context: Context): Any?

    /** Downloads the backup and restores it: a SuccessResult or a MessageResult. */
    suspend fun fetchBackups(context: Context): Any?

    /** Signs out, then runs callback, or action when signing out failed. */
    fun signOut(activity: AppCompatActivity, callback: () -> Any?, action: () -> Any?)

    fun onActivityResult(context: Context, requestCode: Int, resultCode: Int, data: Intent?)
}

/** Hears the outcome of a provider's sign-in. */
interface BackupRestoreListener {
    fun onSignInSuccess()
    fun onLoginRequired()
    fun onConnectionFailed()
}

/** How a provider is shown: its name, a line about where the backups go, its icon. */
class ProviderInfo(val name: String, val message: String, val iconRes: Int)

/** The outcome of a provider's backup or restore, with the message to show. */
sealed class BackupResult(val messageResId: Int)

class SuccessResult(messageResId: Int) : BackupResult(messageResId)

class MessageResult(messageResId: Int) : BackupResult(messageResId)
