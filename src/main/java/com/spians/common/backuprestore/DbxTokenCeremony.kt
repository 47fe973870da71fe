package com.spians.common.backuprestore

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.backup.DropboxSetupCoroutine
import kotlinx.coroutines.launch

/**
 * Waits for the Dropbox sign-in to hand back a token: when the activity resumes, the token is
 * checked. The ceremony of a link the user started (linking true) checks once the user is back
 * from the sign-in screen (a resume after a pause) and says so when there is no token; the other
 * one checks silently at every resume.
 */
class DbxTokenCeremony(private val activity: AppCompatActivity, private val linking: Boolean) : DefaultLifecycleObserver {
    private var paused = !linking

    override fun onPause(owner: LifecycleOwner) {
        paused = true
    }

    override fun onResume(owner: LifecycleOwner) {
        if (paused) {
            activity.lifecycleScope.launch { DropboxSetupCoroutine(!linking, activity, this@DbxTokenCeremony) }
        }
    }
}
