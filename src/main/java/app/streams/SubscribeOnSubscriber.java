/*
 * Subscribes downstream to source on a scheduler worker and relays every signal unchanged. The
 * inherited AtomicReference records the thread that ran run(). Demand made before the upstream
 * subscription exists is stored in requested and flushed when the subscription arrives, and
 * requests from other threads go through the worker. Completion, error and cancellation dispose of
 * the worker.
 */
package app.streams;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class SubscribeOnSubscriber extends AtomicReference implements t7.c_2, va.b_2, Runnable {
    public final t7.c_2 downstream;
    public final t7.j worker;
    public va.a_2 source;
    public final AtomicReference upstream = new AtomicReference<>();
    public final AtomicLong requested = new AtomicLong();
    /**
     * False when built by SubscribeOnFlowable, since it always passes true.
     */
    public final boolean nonScheduledRequests;

    public SubscribeOnSubscriber(t7.c_2 subscriber, t7.j worker, va.a_2 publisher, boolean requestOnWorker) {
        this.downstream = subscriber;
        this.worker = worker;
        this.source = publisher;
        this.nonScheduledRequests = !requestOnWorker;
    }

    @Override
    public final void a(va.b_2 subscription) {
        if (k8.d_2.b(upstream, subscription)) {
            // getAndSet(0) sends the stored demand once; for example, 5 requested before run()
            // gives a single request(5) here.
            long andSet = requested.getAndSet(0L);
            if (andSet != 0L) {
                requestOn(andSet, subscription);
            }
        }
    }

    // Requests from another thread are routed through the worker unless direct requests are allowed.
    public final void requestOn(long count, va.b_2 subscription) {
        if (nonScheduledRequests || Thread.currentThread() == get()) {
            subscription.request(count);
        } else {
            this.worker.b(new c2.m_2(subscription, count, 2));
        }
    }

    @Override
    public final void cancel() {
        k8.d_2.a(upstream);
        this.worker.dispose();
    }

    @Override
    public final void onComplete() {
        this.downstream.onComplete();
        this.worker.dispose();
    }

    @Override
    public final void onError(Throwable error) {
        this.downstream.onError(error);
        this.worker.dispose();
    }

    @Override
    public final void onNext(Object value) {
        this.downstream.onNext(value);
    }

    @Override
    public final void request(long count) {
        if (k8.d_2.c(count)) {
            va.b_2 subscription = (va.b_2) this.upstream.get();
            if (subscription != null) {
                requestOn(count, subscription);
                return;
            }
            // The second read of upstream covers a subscription that arrived between the first
            // read and this addition, whose a() could have taken the counter before the addition
            // landed.
            a.a_2.b(this.requested, count);
            subscription = (va.b_2) this.upstream.get();
            if (subscription != null) {
                count = this.requested.getAndSet(0L);
                if (count != 0L) {
                    requestOn(count, subscription);
                }
            }
        }
    }

    @Override
    public final void run() {
        // The thread is recorded before subscribing, so requests made on it during the subscribe
        // call go straight upstream.
        lazySet(Thread.currentThread());
        va.a_2 publisher = this.source;
        // source is cleared so the publisher is no longer referenced after this single
        // subscription.
        this.source = null;
        ((t7.b_2) publisher).c(this);
    }
}
