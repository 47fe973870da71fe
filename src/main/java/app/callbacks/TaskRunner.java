/*
 * Runnable that calls one static ja_2 method on the stored ja_2, picked by kind: 0 runs c, 1 runs
 * a, 2 runs e, and any other value runs b.
 */
package app.callbacks;

import com.inmobi.media.ja_2;

public final class TaskRunner implements Runnable {
    public final int kind;
    public final ja_2 task;

    public TaskRunner(ja_2 task, int i) {
        this.kind = i;
        this.task = task;
    }

    @Override
    public final void run() {
        int i = this.kind;
        if (i == 0) {
            ja_2.c(this.task);
        } else if (i == 1) {
            ja_2.a(this.task);
        } else if (i != 2) {
            ja_2.b(this.task);
        } else {
            ja_2.e(this.task);
        }
    }
}
