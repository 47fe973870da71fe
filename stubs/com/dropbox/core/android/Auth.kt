// Stand-in for the Dropbox SDK's Auth (Dropbox is not reachable here): the token the stand-in
// sign-in screen left.
package com.dropbox.core.android

object Auth {
    @JvmStatic
    fun getOAuth2Token(): String? = AuthActivity.result?.getStringExtra(AuthActivity.EXTRA_ACCESS_TOKEN)
}
