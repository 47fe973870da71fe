/*
 * Sits between an upstream that is asked for unbounded demand and a downstream that requests in
 * amounts, holding at most one pending value. drain is serialised by the inherited AtomicInteger,
 * used as a work counter, and passes the slot downstream while emitted stays below requested.
 * onNext, onError and onComplete reach downstream only from inside drain, where checkTerminated
 * handles completion, errors and cancellation.
 */
package app.streams;

import app.callbacks.ComposeUtils;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

// Keeps only the newest undelivered value and hands it over when downstream has demand.
public final class LatestValueSubscriber extends AtomicInteger implements t7.c_2, va.b_2 {
    public final t7.c_2 downstream;
    public final AtomicLong requested = new AtomicLong();
    /**
     * Holds the single pending value; null means there is none.
     */
    public final AtomicReference queue = new AtomicReference<>();

    public volatile boolean done;
    public Throwable error;
    public va.b_2 upstream;
    public volatile boolean cancelled;

    public LatestValueSubscriber(t7.c_2 downstream) {
        this.downstream = downstream;
    }

    @Override
    public final void a(va.b_2 subscription) {
        if (k8.d_2.d(upstream, subscription)) {
            this.upstream = subscription;
            downstream.a(this);
            // Upstream is never held back; downstream demand only limits what drain forwards.
            subscription.request(Long.MAX_VALUE);
        }
    }

    public final boolean checkTerminated(boolean isDone, boolean isEmpty, t7.c_2 subscriber, AtomicReference atomicReference) {
        if (cancelled) {
            atomicReference.lazySet(null);
            return true;
        }
        // With no error, completion waits until the slot is empty, so a pending value is still
        // delivered first; an error is sent at once and drops any pending value.
        if (isDone) {
            Throwable error = this.error;
            if (error != null) {
                atomicReference.lazySet(null);
                subscriber.onError(error);
                return true;
            }
            if (isEmpty) {
                subscriber.onComplete();
                return true;
            }
        }
        return false;
    }

    @Override
    public final void cancel() {
        if (!cancelled) {
            cancelled = true;
            upstream.cancel();
            // If no drain is running, the slot is cleared here and the counter stays raised, so
            // later drain calls do not enter the loop; otherwise the slot is left to the drain in
            // progress.
            if (getAndIncrement() == 0) {
                queue.lazySet(null);
            }
        }
    }

    public final void drain() {
        if (getAndIncrement() == 0) {
            t7.c_2 subscriber = this.downstream;
            AtomicLong atomicLong = this.requested;
            AtomicReference atomicReference = this.queue;
            int missed = 1;
            do {
                long emitted = 0L;
                boolean empty;
                while (true) {
                    long current = atomicLong.get();
                    empty = false;
                    if (emitted == current) {
                        break;
                    }
                    boolean isDone = this.done;
                    // getAndSet(null) takes the value out, so each value is delivered at most
                    // once.
                    Object value = atomicReference.getAndSet(null);
                    boolean noValue = value == null;
                    if (checkTerminated(isDone, noValue, subscriber, atomicReference)) {
                        return;
                    }
                    if (noValue) {
                        break;
                    }
                    subscriber.onNext(value);
                    emitted += 1L;
                }
                // Even with no demand left, completion or an error still reaches downstream; for
                // example, requested 0, done true and an empty slot give onComplete.
                if (emitted == atomicLong.get()) {
                    boolean isDone = this.done;
                    if (atomicReference.get() == null) {
                        empty = true;
                    }
                    if (checkTerminated(isDone, empty, subscriber, atomicReference)) {
                        return;
                    }
                }
                if (emitted != 0L) {
                    long current;
                    long remaining;
                    do {
                        current = atomicLong.get();
                        // Unbounded demand is never reduced. Otherwise emitted is subtracted with
                        // compareAndSet, retried if a request raced in; for example, requested 3
                        // with one value sent leaves 2.
                        if (current == Long.MAX_VALUE) {
                            break;
                        }
                        remaining = current - emitted;
                        if (remaining < 0L) {
                            j9.a_2.F(new IllegalStateException(ComposeUtils.prefixed(remaining, "More produced than requested: ")));
                            remaining = 0L;
                        }
                    } while (!atomicLong.compareAndSet(current, remaining));
                }
                // Loops again if drain was called in the meantime, so no signal is lost.
                missed = addAndGet(-missed);
            } while (missed != 0);
        }
    }

    @Override
    public final void onComplete() {
        this.done = true;
        drain();
    }

    @Override
    public final void onError(Throwable error) {
        // error is written before the volatile done, so a drain that reads done as true also sees
        // the error.
        this.error = error;
        this.done = true;
        drain();
    }

    @Override
    public final void onNext(Object value) {
        this.queue.lazySet(value);
        drain();
    }

    @Override
    public final void request(long count) {
        if (k8.d_2.c(count)) {
            a.a_2.b(this.requested, count);
            drain();
        }
    }
}
