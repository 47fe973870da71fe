/*
 * Defers a static va_2 call with the stored instance and one string. Selector 0 goes to va_2.b, 1
 * to va_2.a, and any other value to va_2.c.
 */
package app.callbacks;

import com.inmobi.media.va_2;

public final class VaStringRunnable implements Runnable {
    public final int index;
    public final va_2 source;
    /**
     * Passed to the target unchanged, including when it is null.
     */
    public final String text;

    public VaStringRunnable(va_2 source, String text, int index) {
        this.index = index;
        this.source = source;
        this.text = text;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0:
                va_2.b(this.source, this.text);
                return;
            case 1:
                va_2.a(this.source, this.text);
                return;
            default:
                va_2.c(this.source, this.text);
                return;
        }
    }
}
