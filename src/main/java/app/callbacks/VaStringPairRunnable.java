/*
 * Defers a static va_2 call that takes the stored instance and two strings, always passed as first
 * then second. The selector picks one of six targets.
 */
package app.callbacks;

import com.inmobi.media.va_2;

public final class VaStringPairRunnable implements Runnable {
    /**
     * The mapping is 0 to b, 1 to d, 2 to f, 3 to e and 4 to a, with any other value going to c.
     */
    public final int index;
    public final va_2 source;
    public final String first;
    public final String second;

    /**
     * The index is the last parameter. Both strings are stored without checks, so a null reaches
     * the target as is.
     */
    public VaStringPairRunnable(va_2 source, String first, String second, int index) {
        this.index = index;
        this.source = source;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0:
                va_2.b(this.source, this.first, this.second);
                return;
            case 1:
                va_2.d(this.source, this.first, this.second);
                return;
            case 2:
                va_2.f(this.source, this.first, this.second);
                return;
            case 3:
                va_2.e(this.source, this.first, this.second);
                return;
            case 4:
                va_2.a(this.source, this.first, this.second);
                return;
            default:
                va_2.c(this.source, this.first, this.second);
                return;
        }
    }
}
