/*
 * Forwards MediaPlayer completion events, with the finished player, to the static fn.a together
 * with the fn owner supplied at construction.
 */
package app.callbacks;

import android.media.MediaPlayer;

import com.inmobi.media.fn;

public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    public final fn owner;

    public CompletionListener(fn owner) {
        this.owner = owner;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        fn.a(this.owner, mediaPlayer);
    }
}
