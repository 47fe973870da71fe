// Stand-in for Google Sign-In's account screen (no Google account service here): it signs in the
// one local account at once and returns it.
package com.google.android.gms.auth.api.signin.internal

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle

class SignInHubActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        prefs(this).edit().putString(EXTRA_EMAIL, ACCOUNT).apply()
        setResult(RESULT_OK, Intent().putExtra(EXTRA_EMAIL, ACCOUNT))
        finish()
    }

    companion object {
        const val EXTRA_EMAIL = "email"
        const val ACCOUNT = "user@localhost"

        fun prefs(context: Context): SharedPreferences =
            context.getSharedPreferences("standin.google.signin", Context.MODE_PRIVATE)
    }
}
