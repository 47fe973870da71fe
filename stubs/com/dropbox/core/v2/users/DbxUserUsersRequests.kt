// Stand-in for the Dropbox SDK's account requests (Dropbox is not reachable here): one local account.
package com.dropbox.core.v2.users

class DbxUserUsersRequests {
    val currentAccount: FullAccount
        get() = FullAccount(Name("Local Dropbox user"))
}

class FullAccount(val name: Name)

class Name(val displayName: String)
