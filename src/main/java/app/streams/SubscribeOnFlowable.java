/*
 * Subscribes to source from a worker of the given scheduler through SubscribeOnSubscriber, whose
 * run() performs the subscription. Downstream receives the subscriber through a() before
 * scheduling, so it can request or cancel early. scheduleRequests is always true here.
 */
package app.streams;

public final class SubscribeOnFlowable extends AbstractFlowable {
    public final t7.k scheduler;
    public final boolean scheduleRequests;

    public SubscribeOnFlowable(t7.b_2 source, t7.k scheduler) {
        super(source);
        this.scheduler = scheduler;
        this.scheduleRequests = true;
    }

    @Override
    public final void d(t7.c_2 subscriber) {
        t7.j createWorker = this.scheduler.a();
        SubscribeOnSubscriber subscribeOnSubscriber = new SubscribeOnSubscriber(subscriber, createWorker, this.source, this.scheduleRequests);
        subscriber.a(subscribeOnSubscriber);
        createWorker.b(subscribeOnSubscriber);
    }
}
