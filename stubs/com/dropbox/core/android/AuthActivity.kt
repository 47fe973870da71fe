// Stand-in for the Dropbox SDK's sign-in screen (Dropbox is not reachable here): it links one local
// account at once and leaves its token in result, as the real screen does.
package com.dropbox.core.android

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

class AuthActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        result = Intent().putExtra(EXTRA_ACCESS_TOKEN, "local-" + System.currentTimeMillis())
        finish()
    }

    companion object {
        const val EXTRA_ACCESS_TOKEN = "ACCESS_TOKEN"

        @JvmField
        var result: Intent? = null

        @JvmStatic
        fun makeIntent(context: Context, appKey: String, webHost: String?, apiType: String?): Intent =
            Intent(context, AuthActivity::class.java)
    }
}
