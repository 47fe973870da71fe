/*
 * Supplies a value on demand through Action. invoke() passes the stored Ll to one of fourteen
 * static Ll accessors chosen by the selector and returns the result unchanged.
 */
package app.callbacks;

import com.inmobi.media.Ll;

import app.functions.Action;

public final class LlProducer implements Action {
    /**
     * Values 0 to 12 each select one accessor. Every other value, negatives included, falls
     * through to Ll.b.
     */
    public final int index;
    public final Ll source;

    public LlProducer(Ll source, int index) {
        this.index = index;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        // The mapping does not follow the alphabet. For example, 0 gives Ll.d, 8 gives Ll.a and 12
        // gives Ll.g.
        switch (this.index) {
            case 0:
                return Ll.d(this.source);
            case 1:
                return Ll.i(this.source);
            case 2:
                return Ll.m(this.source);
            case 3:
                return Ll.j(this.source);
            case 4:
                return Ll.n(this.source);
            case 5:
                return Ll.k(this.source);
            case 6:
                return Ll.l(this.source);
            case 7:
                return Ll.h(this.source);
            case 8:
                return Ll.a(this.source);
            case 9:
                return Ll.e(this.source);
            case 10:
                return Ll.c(this.source);
            case 11:
                return Ll.f(this.source);
            case 12:
                return Ll.g(this.source);
            default:
                return Ll.b(this.source);
        }
    }
}
