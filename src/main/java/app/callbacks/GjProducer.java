/*
 * Works as a zero-argument supplier through Action. invoke() passes the stored gj to one of
 * nineteen static gj accessors picked by the selector and returns that result unchanged.
 */
package app.callbacks;

import com.inmobi.media.gj;

import app.functions.Action;

public final class GjProducer implements Action {
    /**
     * Values 0 to 17 each select one accessor. Every other value, negatives included, reaches
     * gj.k.
     */
    public final int index;
    public final gj source;

    public GjProducer(gj source, int index) {
        this.index = index;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        // The accessor names do not follow the selector in order. Selectors 0 and 1 map to a and
        // b, 2 to 9 map to l through s, and 10 to 17 map to c through j.
        switch (this.index) {
            case 0:
                return gj.a(this.source);
            case 1:
                return gj.b(this.source);
            case 2:
                return gj.l(this.source);
            case 3:
                return gj.m(this.source);
            case 4:
                return gj.n(this.source);
            case 5:
                return gj.o(this.source);
            case 6:
                return gj.p(this.source);
            case 7:
                return gj.q(this.source);
            case 8:
                return gj.r(this.source);
            case 9:
                return gj.s(this.source);
            case 10:
                return gj.c(this.source);
            case 11:
                return gj.d(this.source);
            case 12:
                return gj.e(this.source);
            case 13:
                return gj.f(this.source);
            case 14:
                return gj.g(this.source);
            case 15:
                return gj.h(this.source);
            case 16:
                return gj.i(this.source);
            case 17:
                return gj.j(this.source);
            default:
                return gj.k(this.source);
        }
    }
}
