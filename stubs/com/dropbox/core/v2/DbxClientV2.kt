// Stand-in for the Dropbox SDK's client (Dropbox is not reachable here): the account's files are
// kept in a folder on this machine, the system property cloud.standin.dir or the temp folder, under
// dropbox/.
package com.dropbox.core.v2

import com.dropbox.core.DbxRequestConfig
import com.dropbox.core.v2.files.DbxUserFilesRequests
import com.dropbox.core.v2.users.DbxUserUsersRequests
import java.io.File

class DbxClientV2(requestConfig: DbxRequestConfig, accessToken: String) {
    private val root = File(System.getProperty("cloud.standin.dir") ?: (System.getProperty("java.io.tmpdir") + "/cloud-standin"), "dropbox")

    fun files(): DbxUserFilesRequests = DbxUserFilesRequests(root)

    fun users(): DbxUserUsersRequests = DbxUserUsersRequests()
}
