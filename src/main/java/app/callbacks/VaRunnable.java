/*
 * Defers a one-argument static va_2 call on a stored instance. Selector 0 runs va_2.b, 1 runs
 * va_2.c, and any other value runs va_2.a.
 */
package app.callbacks;

import com.inmobi.media.va_2;

public final class VaRunnable implements Runnable {
    public final int index;
    public final va_2 source;

    public VaRunnable(va_2 source, int index) {
        this.index = index;
        this.source = source;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0:
                va_2.b(this.source);
                return;
            case 1:
                va_2.c(this.source);
                return;
            default:
                va_2.a(this.source);
                return;
        }
    }
}
