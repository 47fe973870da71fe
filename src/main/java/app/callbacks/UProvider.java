/*
 * Zero-argument action over a stored U that returns U.c of it when kind is 0 and U.b for any other
 * kind.
 */
package app.callbacks;

import com.inmobi.media.U;

import functions.Action;

public final class UProvider implements Action {
    public final int kind;
    public final U playerUIProvider;

    public UProvider(U u, int i) {
        this.kind = i;
        this.playerUIProvider = u;
    }

    @Override
    public final Object invoke() {
        if (this.kind != 0) {
            return U.b(this.playerUIProvider);
        }
        return U.c(this.playerUIProvider);
    }
}
