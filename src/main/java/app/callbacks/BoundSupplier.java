/*
 * Zero-argument action over a stored Ec. It returns Ec.b of it when kind is 0 and Ec.a for any
 * other kind value.
 */
package app.callbacks;

import com.inmobi.media.Ec;

import functions.Action;

public final class BoundSupplier implements Action {
    public final int kind;
    public final Ec membersProvider;

    public BoundSupplier(Ec ec, int i) {
        this.kind = i;
        this.membersProvider = ec;
    }

    @Override
    public final Object invoke() {
        if (this.kind != 0) {
            return Ec.a(this.membersProvider);
        }
        return Ec.b(this.membersProvider);
    }
}
