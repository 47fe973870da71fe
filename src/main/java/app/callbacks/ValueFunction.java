/*
 * Casts its single argument to ci and returns va_2.a of it together with the boolean fixed at
 * construction.
 */
package app.callbacks;

import com.inmobi.media.ci;
import com.inmobi.media.va_2;

import functions.Callback1;

public final class ValueFunction implements Callback1 {
    public final boolean adUnitValue;

    public ValueFunction(boolean z) {
        this.adUnitValue = z;
    }

    @Override
    public final Object invoke(Object obj) {
        return va_2.a(this.adUnitValue, (ci) obj);
    }
}
