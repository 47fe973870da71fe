// Stand-in for the Google API client's account credential (Google Drive is not reachable here): it
// only names the signed-in account.
package com.google.api.client.googleapis.extensions.android.gms.auth

import android.accounts.Account
import android.content.Context
import com.google.api.client.http.HttpRequestInitializer

class GoogleAccountCredential private constructor() : HttpRequestInitializer {
    private var account: Account? = null

    fun setSelectedAccount(account: Account?): GoogleAccountCredential {
        this.account = account
        return this
    }

    fun getSelectedAccount(): Account? = account

    companion object {
        @JvmStatic
        fun usingOAuth2(context: Context, scopes: Collection<String>): GoogleAccountCredential = GoogleAccountCredential()
    }
}
