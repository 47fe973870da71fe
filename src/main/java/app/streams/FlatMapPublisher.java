/*
 * Subscribes a subscriber to the publisher produced by applying mapper to a fixed value. A mapper
 * failure is reported through onError. A publisher that is also a Callable is called at once and
 * never subscribed to; its non-null result is wrapped with the subscriber in a k8.c_2 passed to
 * a(). Any other publisher is cast to t7.b_2 and subscribed to directly.
 */
package app.streams;

import java.util.concurrent.Callable;

import t4.t1_2;

public final class FlatMapPublisher extends t7.b_2 {
    public final Object value;
    public final y7.h_2 mapper;

    public FlatMapPublisher(Object value, y7.h_2 mapper) {
        this.value = value;
        this.mapper = mapper;
    }

    @Override
    public final void d(t7.c_2 subscriber) {
        k8.b_2 instance = k8.b_2.INSTANCE;
        va.a_2 publisher;
        try {
            Object apply = mapper.apply(value);
            a8.d_2.b(apply, "The mapper returned a null Publisher");
            publisher = (va.a_2) apply;
        } catch (Throwable error) {
            // The subscriber receives k8.b_2.INSTANCE through a() before onError, as in the other
            // early-exit branches.
            subscriber.a(instance);
            subscriber.onError(error);
            return;
        }
        if (publisher instanceof Callable) {
            Object call;
            try {
                call = ((Callable) publisher).call();
            } catch (Throwable error) {
                t1_2.Q(error);
                subscriber.a(instance);
                subscriber.onError(error);
                return;
            }
            // A null result means no value, so a() is called and then onComplete.
            if (call == null) {
                subscriber.a(instance);
                subscriber.onComplete();
                return;
            }
            subscriber.a(new k8.c_2(subscriber, call));
            return;
        }
        ((t7.b_2) publisher).c(subscriber);
    }
}
