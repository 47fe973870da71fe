// Stand-in for Google Sign-In (no Google account service here): the sign-in screen signs in one
// local account at once, and the account is remembered in this app's preferences.
package com.google.android.gms.auth.api.signin

import android.accounts.Account
import android.app.Activity
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.google.android.gms.common.api.Scope
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object GoogleSignIn {
    @JvmStatic
    fun getLastSignedInAccount(context: Context): GoogleSignInAccount? =
        SignInHubActivity.prefs(context).getString(SignInHubActivity.EXTRA_EMAIL, null)?.let { GoogleSignInAccount(it) }

    @JvmStatic
    fun getClient(activity: Activity, options: GoogleSignInOptions): GoogleSignInClient = GoogleSignInClient(activity)

    @JvmStatic
    fun getSignedInAccountFromIntent(data: Intent?): Task<GoogleSignInAccount> {
        // A missing result gives a task failed with IllegalStateException here; Play services
        // fails it with ApiException.
        val email = data?.getStringExtra(SignInHubActivity.EXTRA_EMAIL)
            ?: return Tasks.forException(IllegalStateException("sign-in cancelled"))
        return Tasks.forResult(GoogleSignInAccount(email))
    }
}

class GoogleSignInAccount(private val email: String) {
    fun getEmail(): String = email
    fun getAccount(): Account = Account(email, "com.google")
}

class GoogleSignInOptions private constructor() {
    class Builder(options: GoogleSignInOptions) {
        fun requestEmail(): Builder = this
        fun requestScopes(scope: Scope, vararg scopes: Scope): Builder = this
        /**
         * The requested email and scopes are ignored, so every built options object is alike,
         * unlike Play services, which records them.
         */
        fun build(): GoogleSignInOptions = GoogleSignInOptions()
    }

    companion object {
        @JvmField
        val DEFAULT_SIGN_IN = GoogleSignInOptions()
    }
}

class GoogleSignInClient internal constructor(private val context: Context) {
    fun getSignInIntent(): Intent = Intent(context, SignInHubActivity::class.java)

    fun signOut(): Task<Void?> {
        SignInHubActivity.prefs(context).edit().clear().apply()
        return Tasks.forResult(null)
    }
}
