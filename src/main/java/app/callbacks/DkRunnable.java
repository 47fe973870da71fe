/*
 * Defers a one-argument static call on a stored Dk, chosen by the selector: 0 goes to Dk.a, 1 to
 * Dk.b, and every other value to Dk.c.
 */
package app.callbacks;

import com.inmobi.media.Dk;

public final class DkRunnable implements Runnable {
    public final int index;
    public final Dk source;

    public DkRunnable(Dk dk, int index) {
        this.index = index;
        this.source = dk;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0:
                Dk.a(this.source);
                return;
            case 1:
                Dk.b(this.source);
                return;
            default:
                Dk.c(this.source);
                return;
        }
    }
}
