/*
 * Forwards each audio focus change from AudioManager to Q1.a, passing the stored Q1 and the focus
 * change code.
 */
package app.callbacks;

import android.media.AudioManager;

import com.inmobi.media.Q1;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final Q1 logger;

    public AudioFocusListener(Q1 q1) {
        this.logger = q1;
    }

    @Override
    public final void onAudioFocusChange(int i) {
        Q1.a(this.logger, i);
    }
}
