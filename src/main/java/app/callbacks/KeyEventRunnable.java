/*
 * Defers a call to L0.a with an owner, a target, a timestamp, a flag and a Qh listener. Mode 0
 * casts the target to an Activity, and any other mode casts it to a View. A target of the wrong
 * type throws ClassCastException when run.
 */
package app.callbacks;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import com.inmobi.media.L0;
import com.inmobi.media.Qh;

public final class KeyEventRunnable implements Runnable {
    public final int mode;
    /**
     * Typed as KeyEvent.Callback because both Activity and View implement it, letting one field
     * hold either target.
     */
    public final KeyEvent.Callback view;
    public final boolean flag;
    public final long timestamp;
    public final Qh listener;
    public final L0 owner;

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                L0.a(this.owner, (Activity) this.view, this.timestamp, this.flag, this.listener);
                return;
            default:
                L0.a(this.owner, (View) this.view, this.timestamp, this.flag, this.listener);
                return;
        }
    }

    public KeyEventRunnable(L0 l0, KeyEvent.Callback callback, long j, boolean z, Qh qh, int i) {
        this.mode = i;
        this.owner = l0;
        this.view = callback;
        this.timestamp = j;
        this.flag = z;
        this.listener = qh;
    }
}
