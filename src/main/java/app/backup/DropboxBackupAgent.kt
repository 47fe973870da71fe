/*
 * Connects the app's backup and restore to a Dropbox account through one shared object. initialize
 * fixes the folder and file names, opens the backup shared preferences and rebuilds a DbxClientV2
 * when both a saved token and a user name are found. It must run first, since the lateinit fields
 * and backupPreferences are set only there. startAuthentication checks the app key and its
 * callback scheme, launches AuthActivity and attaches a DbxTokenCeremony to the activity's
 * lifecycle. Uploads and fetches move one zip between BackupRestoreTask and the remote folder on
 * the IO dispatcher, and signOut clears the link in a GlobalScope coroutine.
 */
package app.backup

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import com.dropbox.core.DbxRequestConfig
import com.dropbox.core.android.AuthActivity
import com.dropbox.core.http.StandardHttpRequestor
import com.dropbox.core.v2.DbxClientV2
import com.dropbox.core.v2.files.WriteMode
import com.spians.common.backuprestore.DbxTokenCeremony
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nortero.details.main.R
import java.io.File
import java.io.FileInputStream

object DropboxBackupAgent : RemoteBackupRestoreAgent {

    override val name = "Dropbox"

    /**
     * Set only by initialize; reading any of these lateinit fields earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var parentFolder: String
    lateinit var backupFilePrefix: String
    lateinit var backupFileName: String
    lateinit var dbFileName: String
    lateinit var prefsFileName: String

    /**
     * Non-null only while linked: it is built here or by DropboxSetupCoroutine, and
     * clearPreviousLink sets it back to null.
     */
    internal var dropboxClient: DbxClientV2? = null

    internal lateinit var backupPreferences: SharedPreferences

    internal var userName: String? = null

    /**
     * May be null; every call on it uses ?. and then does nothing.
     */
    var listener: BackupRestoreListener? = null

    override fun initialize(context: Context, listener: BackupRestoreListener?) {
        parentFolder = "Word counter backups"
        backupFilePrefix = "Wtcbackup"
        backupFileName = "Wtcbackup"
        dbFileName = "Counter.db"
        prefsFileName = "wtc.preferences"

        this.listener = listener

        backupPreferences = context.getSharedPreferences("spians.backup.preferences", Context.MODE_PRIVATE)

        val accessToken = backupPreferences.getString("d_a_t", null)
        val savedUserName = backupPreferences.getString("d_u_n", null)

        // Both stored values are needed; if either is missing, dropboxClient and userName keep
        // whatever they already held.
        if (accessToken != null && savedUserName != null) {
            // backupFilePrefix doubles as the client identifier in the request config.
            dropboxClient = DbxClientV2(DbxRequestConfig.newBuilder(backupFilePrefix).withHttpRequestor(StandardHttpRequestor.INSTANCE).build(), accessToken)
            userName = savedUserName
        }

        // Only an AppCompatActivity gets the observer here, and it is passed false, whereas
        // startAuthentication passes true.
        if (context is AppCompatActivity) {
            context.lifecycle.addObserver(DbxTokenCeremony(context, false))
        }
    }

    override fun isLinked() = dropboxClient != null && userName != null

    override fun getUserName() = userName

    override fun startLinking(activity: AppCompatActivity) {
        startAuthentication(activity)
    }

    override fun getProviderInfo(context: Context): ProviderInfo {
        val name = context.getString(R.string.dropbox)
        val appName = context.getString(R.string.app_name)
        val backupRoot = parentFolder
        val message = context.getString(
            R.string.dropbox_msg
            , appName, backupRoot
        )

        // The message fills R.string.dropbox_msg with the app name and the parentFolder value.
        return ProviderInfo(name, message, R.drawable.dropbox)
    }

    override suspend fun uploadBackups(context: Context): Any? {
        return withContext(Dispatchers.IO) {
            uploadBackupFiles(context)
        }
    }


    override suspend fun fetchBackups(context: Context): Any? {
        return withContext(Dispatchers.IO) { fetchBackupFiles(context) }
    }


    override fun signOut(
        activity: AppCompatActivity
        , callback: () -> Any?
        , action: () -> Any?
    ) {
        // The sign-out runs in GlobalScope, so it is not cancelled when the activity goes away.
        GlobalScope.launch(Dispatchers.IO) {
            performSignOut(callback, action)
        }
    }

    override fun onActivityResult(context: Context, requestCode: Int, resultCode: Int, data: Intent?) {
        // no op
    }

    /**
     * Throws IllegalStateException when the key is the placeholder, when no activity handles the
     * scheme, or when the single handler sits in another package.
     */
    override fun startAuthentication(activity: AppCompatActivity) {
        val key = activity.getString(R.string.dropbox_key)
        if (key.equals("Dummy", ignoreCase = true)) {
            throw IllegalStateException("dropbox_key not provided in strings.xml")
        }

        // the Dropbox callback scheme must resolve to exactly one activity of this app
        val testIntent = Intent(Intent.ACTION_VIEW)
        val scheme = "db-$key"
        testIntent.data = Uri.parse("$scheme://1/connect")
        val activities: List<ResolveInfo>? = activity.packageManager.queryIntentActivities(testIntent, 0)
        if (activities == null || activities.isEmpty()) {
            throw IllegalStateException(
                "URI scheme in your app's manifest is not set up correctly. You should have a "
                        + AuthActivity::class.java.name + " with the scheme: " + scheme
            )
        }

        // With more than one handler, only a warning dialog is shown and AuthActivity is not
        // started.
        if (activities.size > 1) {
            val builder = AlertDialog.Builder(activity)
            builder.setTitle("Security alert")
            builder.setMessage("Another app on your phone may be trying to pose as the app you are currently using. The malicious app can't access your account, but linking to Dropbox has been disabled as a precaution. Please contact support@dropbox.com.")
            builder.setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
            builder.show()
        } else {
            val info = activities[0]
            // The single handler must belong to this app's own package.
            if (info?.activityInfo == null || activity.packageName != info.activityInfo.packageName) {
                throw IllegalStateException(
                    "There must be a " + AuthActivity::class.java.name
                            + " within your app's package registered for your URI scheme (" + scheme
                            + "). However, it appears that an activity in a different package is registered for that scheme instead. If you have multiple apps that all want to use the same accesstoken pair, designate one of them to do authentication and have the other apps launch it and then retrieve the token pair from it."
                )
            }
            activity.startActivity(AuthActivity.makeIntent(activity, key, "www.dropbox.com", "1"))
        }

        // Reached after either the dialog or the launch, so the ceremony observer is added in both
        // cases.
        activity.lifecycle.addObserver(DbxTokenCeremony(activity, true))
    }


    // The zip built by BackupRestoreTask goes to <parentFolder>/<backupFileName>.zip, replacing the
    // one there.
    internal suspend fun uploadBackupFiles(context: Context): Any {
        // Without a client it fails before building any backup.
        val client = dropboxClient ?: return MessageResult(R.string.back_up_failure)
        val backupFile = withContext(Dispatchers.IO) {
            BackupRestoreTask(context, dbFileName, null, backupFilePrefix, prefsFileName).invoke(this)
        } as File? ?: return MessageResult(R.string.back_up_failure)
        FileInputStream(backupFile).use {
            // With the default names the path is /Word counter backups/Wtcbackup.zip; an upload
            // error is thrown to the caller rather than turned into a MessageResult.
            client.files().uploadBuilder("/$parentFolder/$backupFileName.zip").withMode(WriteMode.OVERWRITE).uploadAndFinish(it)
        }
        return SuccessResult(R.string.back_up_success)
    }

    // Downloads <parentFolder>/<backupFileName>.zip into the cache and restores it.
    internal suspend fun fetchBackupFiles(context: Context): Any {
        val client = dropboxClient ?: return MessageResult(R.string.restore_failure)
        val path = "/$parentFolder/$backupFileName.zip"
        // Checks the folder listing for the zip before downloading, and returns the restore
        // failure when it is absent.
        if (client.files().listFolder("/$parentFolder").entries.none { it.name == "$backupFileName.zip" }) {
            return MessageResult(R.string.restore_failure)
        }
        // Each fetch writes to the same cache file, replacing whatever an earlier fetch left
        // there.
        val downloaded = File(context.cacheDir, "$backupFileName.zip")
        downloaded.outputStream().use { client.files().download(path).download(it) }
        val restored = FileInputStream(downloaded).use {
            withContext(Dispatchers.IO) { BackupRestoreTask(it, context, dbFileName, prefsFileName).invoke(this) }
        }
        downloaded.delete()
        // The restore result is cast to Boolean; false maps to the failure message.
        return if (restored as Boolean) SuccessResult(R.string.restore_success) else MessageResult(R.string.restore_failure)
    }

    // Signs out: forgets the token, the client and the user name, then runs callback on the main
    // thread, or action if that failed.
    internal suspend fun performSignOut(callback: () -> Any?, action: () -> Any?) {
        try {
            clearPreviousLink()
            // Drops the result that AuthActivity holds, so it is not read again as a new sign-in.
            AuthActivity.result = null
            withContext(Dispatchers.Main) { callback() }
        } catch (e: Exception) {
            e.printStackTrace()
            withContext(Dispatchers.Main) { action() }
        }
    }
}
