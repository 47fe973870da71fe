/*
 * Supplies a value on demand. invoke() passes the stored Lc to one of five static Lc accessors
 * chosen by the selector and returns the result as is: 0 gives c, 1 gives e, 2 gives b, 3 gives a,
 * and anything else gives d.
 */
package app.callbacks;

import com.inmobi.media.Lc;

import app.functions.Action;

public final class LcProducer implements Action {
    public final int index;
    public final Lc source;

    public LcProducer(Lc source, int index) {
        this.index = index;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return Lc.c(this.source);
            case 1:
                return Lc.e(this.source);
            case 2:
                return Lc.b(this.source);
            case 3:
                return Lc.a(this.source);
            default:
                return Lc.d(this.source);
        }
    }
}
