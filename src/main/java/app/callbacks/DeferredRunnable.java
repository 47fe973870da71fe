/*
 * Packs a va_2, a boolean and a caller string into one Runnable. run passes all three to va_2.b
 * when kind is 0 and to va_2.a for any other kind.
 */
package app.callbacks;

import com.inmobi.media.va_2;

public final class DeferredRunnable implements Runnable {
    public final boolean bitrate;
    public final String caller;
    public final int kind;
    public final va_2 networkStateManager;

    /**
     * Arguments map by meaning, not by field order: z goes to bitrate, str to caller and i to
     * kind.
     */
    public DeferredRunnable(va_2 networkStateManager, boolean z, String str, int i) {
        this.kind = i;
        this.networkStateManager = networkStateManager;
        this.bitrate = z;
        this.caller = str;
    }

    @Override
    public final void run() {
        if (this.kind != 0) {
            boolean bool = this.bitrate;
            String caller = this.caller;
            va_2.a(this.networkStateManager, bool, caller);
            return;
        }
        boolean bool = this.bitrate;
        String caller = this.caller;
        va_2.b(this.networkStateManager, bool, caller);
    }
}
