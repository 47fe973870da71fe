/*
 * Runnable that forwards a stored object and a boolean to a static method chosen by kind. For kind
 * 0 it casts the object to Context for Tg.a, for kind 1 to
 * AudioRendererEventListener.EventDispatcher for its static a, and for any other kind to l4_2 for
 * l4_2.k.
 */
package app.callbacks;

import android.content.Context;

import androidx.media3.exoplayer.audio.AudioRendererEventListener;

import com.applovin.impl.l4_2;
import com.inmobi.media.Tg;

public final class EventRunnable implements Runnable {
    public final int kind;
    public final boolean mute;
    /**
     * Its runtime type has to match what kind casts it to, or run throws ClassCastException.
     */
    public final Object owner;

    public EventRunnable(int i, Object obj, boolean z) {
        this.kind = i;
        this.owner = obj;
        this.mute = z;
    }

    @Override
    public final void run() {
        int i = this.kind;
        if (i == 0) {
            Tg.a((Context) this.owner, this.mute);
        } else if (i != 1) {
            l4_2.k((l4_2) this.owner, this.mute);
        } else {
            AudioRendererEventListener.EventDispatcher.a((AudioRendererEventListener.EventDispatcher) this.owner, this.mute);
        }
    }
}
