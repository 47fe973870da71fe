/*
 * Defers a call that receives a Callback1 and a jh value in that order. Selector 0 goes to fh.a, 1
 * to jh.a, and any other value to jh.b.
 */
package app.callbacks;

import com.inmobi.media.fh;
import com.inmobi.media.jh;

import app.functions.Callback1;

public final class FhJhRunnable implements Runnable {
    public final int index;
    public final Callback1 source;
    public final jh target;

    /**
     * The constructor takes the jh before the callback, yet every case passes the callback first.
     */
    public FhJhRunnable(int index, jh target, Callback1 source) {
        this.index = index;
        this.source = source;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0:
                fh.a(this.source, this.target);
                return;
            case 1:
                jh.a(this.source, this.target);
                return;
            default:
                jh.b(this.source, this.target);
                return;
        }
    }
}
