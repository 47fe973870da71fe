/*
 * Supplies a value on demand. invoke() passes the stored ue to one of eight static ue accessors
 * and returns the result unchanged: 0 gives g, 1 gives c, 2 gives e, 3 gives h, 4 gives b, 5 gives
 * a, 6 gives f, and any other value gives d.
 */
package app.callbacks;

import com.inmobi.media.ue;

import app.functions.Action;

public final class UeProducer implements Action {
    public final int index;
    public final ue source;

    public UeProducer(ue source, int index) {
        this.index = index;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return ue.g(this.source);
            case 1:
                return ue.c(this.source);
            case 2:
                return ue.e(this.source);
            case 3:
                return ue.h(this.source);
            case 4:
                return ue.b(this.source);
            case 5:
                return ue.a(this.source);
            case 6:
                return ue.f(this.source);
            default:
                return ue.d(this.source);
        }
    }
}
