/*
 * Supplies a value on demand from one of thirty no-argument static helpers, chosen by mode. The
 * value is returned unchanged, so callers must know which type their mode yields. Cases 0 to 28
 * each map to a fixed helper. Several helpers belong to the same class, such as He with nine
 * entries, Og, Qi and E0 with two each, and ci with three. The mode is fixed at construction.
 */
package app.callbacks;

import functions.Action;

import com.inmobi.media.Co;
import com.inmobi.media.E0;
import com.inmobi.media.Eo;
import com.inmobi.media.He;
import com.inmobi.media.Ji;
import com.inmobi.media.K2;
import com.inmobi.media.K4;
import com.inmobi.media.Lc;
import com.inmobi.media.Og;
import com.inmobi.media.Oj;
import com.inmobi.media.P9;
import com.inmobi.media.Qi;
import com.inmobi.media.Vg;
import com.inmobi.media.Wj;
import com.inmobi.media.ci;
import com.inmobi.media.h9_2;

public final class ValueSupplier implements Action {
    /**
     * Any mode outside 0 to 28, including negative values, falls to the default helper.
     */
    public final int mode;

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return Co.a();
            case 1:
                return E0.a();
            case 2:
                return E0.b();
            case 3:
                return Eo.a();
            case 4:
                return He.a();
            case 5:
                return He.e();
            case 6:
                return He.d();
            case 7:
                return He.i();
            case 8:
                return He.b();
            case 9:
                return He.c();
            case 10:
                return He.f();
            case 11:
                return He.g();
            case 12:
                return He.h();
            case 13:
                return Ji.a();
            case 14:
                return K2.b();
            case 15:
                return K4.b();
            case 16:
                return Lc.a();
            case 17:
                return Og.a();
            case 18:
                return Og.f();
            case 19:
                return Oj.a();
            case 20:
                return P9.b();
            case 21:
                return Qi.a();
            case 22:
                return Qi.b();
            case 23:
                return Vg.c();
            case 24:
                return Wj.c();
            case 25:
                return ci.A();
            case 26:
                return ci.y();
            case 27:
                return ci.f();
            case 28:
                return com.inmobi.media.e.a();
            // Reached by every unlisted mode, so an out-of-range value still returns something
            // instead of failing.
            default:
                return h9_2.a();
        }
    }

    public ValueSupplier(int i) {
        this.mode = i;
    }
}
