/*
 * When invoked, calls ja_2.a with the stored ja_2 and the short captured at construction, and
 * returns its result.
 */
package app.callbacks;

import com.inmobi.media.ja_2;

import functions.Action;

public final class ShortSupplier implements Action {
    public final short dataSize;
    public final ja_2 handler;

    public ShortSupplier(ja_2 handler, short s) {
        this.handler = handler;
        this.dataSize = s;
    }

    @Override
    public final Object invoke() {
        return ja_2.a(this.handler, this.dataSize);
    }
}
