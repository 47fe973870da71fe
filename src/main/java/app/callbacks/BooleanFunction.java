/*
 * One-argument callback over a stored Ee. It unboxes the Boolean argument and passes it with the
 * Ee to Ee.a when kind is 0, or to Ee.b for any other kind.
 */
package app.callbacks;

import com.inmobi.media.Ee;

import functions.Callback1;

public final class BooleanFunction implements Callback1 {
    public final int kind;
    public final Ee membersProvider;

    public BooleanFunction(Ee ee, int i) {
        this.kind = i;
        this.membersProvider = ee;
    }

    @Override
    public final Object invoke(Object obj) {
        if (this.kind != 0) {
            // A null argument throws NullPointerException on unboxing, and a non-Boolean argument
            // throws ClassCastException, on either path.
            return Ee.b(this.membersProvider, ((Boolean) obj).booleanValue());
        }
        return Ee.a(this.membersProvider, ((Boolean) obj).booleanValue());
    }
}
