/*
 * Subscribes each new subscriber to source through a LatestValueSubscriber, so downstream receives
 * only the newest undelivered value whenever it has demand.
 */
package app.streams;

public final class LatestValueFlowable extends AbstractFlowable {
    public LatestValueFlowable(t7.b_2 source) {
        super(source);
    }

    @Override
    public final void d(t7.c_2 subscriber) {
        LatestValueSubscriber latestValueSubscriber = new LatestValueSubscriber(subscriber);
        source.c(latestValueSubscriber);
    }
}
