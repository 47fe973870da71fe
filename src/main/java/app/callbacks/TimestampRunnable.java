/*
 * Carries one time value so tk.a(time) can be run later as a Runnable.
 */
package app.callbacks;

import com.inmobi.media.tk;

public final class TimestampRunnable implements Runnable {
    public final long time;

    @Override
    public final void run() {
        tk.a(this.time);
    }

    public TimestampRunnable(long j) {
        this.time = j;
    }
}
