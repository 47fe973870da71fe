/*
 * Runs one of three static methods on la_2 for a fixed owner. Kind 0 calls la_2.b, kind 1 calls
 * la_2.c, and any other kind falls through to la_2.a.
 */
package app.callbacks;

import com.inmobi.media.la_2;

public final class RunnableDispatcher implements Runnable {
    public final int kind;
    public final la_2 owner;

    public RunnableDispatcher(la_2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                la_2.b(owner);
                return;
            }
            case 1: {
                la_2.c(owner);
                return;
            }
        }
        la_2.a(owner);
    }
}
