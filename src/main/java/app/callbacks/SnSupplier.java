/*
 * Zero-argument action over a stored Sn that returns Sn.a of it when kind is 0 and Sn.b for any
 * other kind.
 */
package app.callbacks;

import com.inmobi.media.Sn;

import functions.Action;

public final class SnSupplier implements Action {
    public final int kind;
    public final Sn membersProvider;

    public SnSupplier(Sn sn, int i) {
        this.kind = i;
        this.membersProvider = sn;
    }

    @Override
    public final Object invoke() {
        if (this.kind != 0) {
            return Sn.b(this.membersProvider);
        }
        return Sn.a(this.membersProvider);
    }
}
