package app.backup

import androidx.appcompat.app.AppCompatActivity
import com.dropbox.core.DbxRequestConfig
import com.dropbox.core.android.Auth
import com.dropbox.core.http.StandardHttpRequestor
import com.dropbox.core.v2.DbxClientV2
import com.spians.common.backuprestore.DbxTokenCeremony
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Re-links only when the auth flow holds a token that differs from the stored "d_a_t". Otherwise,
 * unless silent, it shows the setup dialog. Any exception ends in onLinkFailed on the main thread.
 */
internal suspend fun DropboxSetupCoroutine(silent: Boolean, activity: AppCompatActivity, ceremonyCallback: DbxTokenCeremony) {
    try {
        val accessToken = Auth.getOAuth2Token()
        val existingToken = DropboxBackupAgent.backupPreferences.getString("d_a_t", null)

        // only re-init the dropbox client if we have a new access token
        if (accessToken != null && existingToken != accessToken) {
            withContext(Dispatchers.Main) { 
                onLinkStarted()
            }

            withContext(Dispatchers.IO) {
                clearPreviousLink()
            }

            // The token is saved before the account lookup. If that lookup throws, the same token
            // matches next time, so this branch is skipped.
            DropboxBackupAgent.backupPreferences.edit().putString("d_a_t", accessToken).apply()
            val client = DbxClientV2(
                DbxRequestConfig.newBuilder(DropboxBackupAgent.backupFilePrefix).withHttpRequestor(StandardHttpRequestor.INSTANCE).build(),
                accessToken
            )
            DropboxBackupAgent.dropboxClient = client

            // The account lookup runs off the main thread; if it throws, the catch below reports
            // the failure.
            val account = withContext(Dispatchers.IO) { client.users().currentAccount }
            DropboxBackupAgent.userName = account.name.displayName

            DropboxBackupAgent.backupPreferences.edit().putString("d_u_n", DropboxBackupAgent.userName).apply()

            withContext(Dispatchers.Main) {
                onDropboxLinked(activity, ceremonyCallback)
            }
        } else if (!silent) {
            withContext(Dispatchers.Main) {
                onLinkAbandoned(activity, ceremonyCallback, false)
            }
        }
    } catch (ex: Exception) {
        ex.printStackTrace()
        withContext(Dispatchers.Main) { 
            onLinkFailed()
        }
    }
}

// The link started: the listener learns that a sign-in is under way.
internal fun onLinkStarted() {
    DropboxBackupAgent.listener?.onLoginRequired()
}

// Forgets the stored token and user name and the client built from them.
internal fun clearPreviousLink() {
    DropboxBackupAgent.backupPreferences.edit().remove("d_a_t").remove("d_u_n").apply()
    DropboxBackupAgent.dropboxClient = null
    DropboxBackupAgent.userName = null
}

// The account is linked: the ceremony that waited for it stops, and the listener is told.
internal fun onDropboxLinked(activity: AppCompatActivity, ceremony: DbxTokenCeremony) {
    activity.lifecycle.removeObserver(ceremony)
    DropboxBackupAgent.listener?.onSignInSuccess()
}

// The user came back from the sign-in screen without a new token: the ceremony stops, and the
// listener hears that the connection failed unless linked is true.
internal fun onLinkAbandoned(activity: AppCompatActivity, ceremony: DbxTokenCeremony, linked: Boolean) {
    activity.lifecycle.removeObserver(ceremony)
    if (!linked) {
        DropboxBackupAgent.listener?.onConnectionFailed()
    }
}

internal fun onLinkFailed() {
    DropboxBackupAgent.listener?.onConnectionFailed()
}
