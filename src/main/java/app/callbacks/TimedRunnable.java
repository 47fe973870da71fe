/*
 * Carries a time and a code so tk.a(time, code) can be run later as a Runnable.
 */
package app.callbacks;

import com.inmobi.media.tk;

public final class TimedRunnable implements Runnable {
    public final long time;
    public final int code;

    @Override
    public final void run() {
        tk.a(this.time, this.code);
    }

    public TimedRunnable(long j, int i) {
        this.time = j;
        this.code = i;
    }
}
