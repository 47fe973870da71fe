package app.backup

import androidx.appcompat.app.AppCompatActivity
import com.spians.common.backuprestore.DbxTokenCeremony
import dropboxauth.DropboxAuth
import dropboxclient.DropboxClient
import dropboxconfig.RequestConfig
import dropboxhttp.DefaultRequestor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Re-links only when the auth flow holds a token that differs from the stored "d_a_t". Otherwise,
 * unless silent, it shows the setup dialog. Any exception ends in onLinkFailed on the main thread.
 */
internal suspend fun DropboxSetupCoroutine(silent: Boolean, activity: AppCompatActivity, ceremonyCallback: DbxTokenCeremony) {
    try {
        val accessToken = DropboxAuth.getAccessToken()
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
            val client = DropboxClient(
                RequestConfig(DropboxBackupAgent.backupFilePrefix, DefaultRequestor.instance),
                accessToken
            )
            DropboxBackupAgent.dropboxClient = client

            // users may be null, which saves a null user name and leaves isLinked false.
            val account = client.users?.currentAccount
            DropboxBackupAgent.userName = account?.name

            DropboxBackupAgent.backupPreferences.edit().putString("d_u_n", DropboxBackupAgent.userName).apply()

            withContext(Dispatchers.Main) {
                onDropboxLinked(activity, ceremonyCallback)
            }
        } else if (!silent) {
            withContext(Dispatchers.Main) {
                showSetupDialog(activity, ceremonyCallback, false)
            }
        }
    } catch (ex: Exception) {
        ex.printStackTrace()
        withContext(Dispatchers.Main) { 
            onLinkFailed()
        }
    }
}
