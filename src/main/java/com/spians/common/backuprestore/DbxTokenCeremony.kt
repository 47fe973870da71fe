package com.spians.common.backuprestore

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.backup.DropboxSetupCoroutine
import kotlinx.coroutines.launch

/**
 * Waits for the Dropbox sign-in to hand back a token: when the activity resumes, the token is
 * checked. A silent ceremony checks at every resume and says nothing when there is none; the other
 * one checks once the user is back from the sign-in screen (a resume after a pause).
 */
class DbxTokenCeremony(private val activity: AppCompatActivity, private val silent: Boolean) : DefaultLifecycleObserver {
    private var paused = silent

    override fun onPause(owner: LifecycleOwner) {
        paused = true
    }

    override fun onResume(owner: LifecycleOwner) {
        if (paused) {
            activity.lifecycleScope.launch { DropboxSetupCoroutine(silent, activity, this@DbxTokenCeremony) }
        }
    }
}
