/*
 * Forwards each MediaPlayer buffering update, with the player and its buffered percentage, to the
 * static Mm.a together with the owner stored at construction.
 */
package app.callbacks;

import android.media.MediaPlayer;

import com.inmobi.media.Mm;
import com.inmobi.media.m9_2;
import com.inmobi.media.n9_2;

public final class BufferingListener implements MediaPlayer.OnBufferingUpdateListener {
    public final m9_2 owner;

    public BufferingListener(n9_2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
        Mm.a(this.owner, mediaPlayer, percent);
    }
}
