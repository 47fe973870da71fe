/*
 * Suspension frame for an UpstreamFlow collect call that keeps only the flow and the collector.
 * invokeSuspend saves the resume value and re-enters collect on the source with this frame, which
 * the callee reads to continue.
 */
package flow.sharing;

import continuation.Continuation;
import flows.UpstreamFlow;
import suspension.BaseContinuation;

public final class CollectStateContinuation extends BaseContinuation {
    public Object result;
    public int label;
    public UpstreamFlow self;
    public Collector collector;
    public final UpstreamFlow source;

    public CollectStateContinuation(UpstreamFlow sharedFlow, Continuation continuation) {
        super(continuation);
        this.source = sharedFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit tells the callee that it is being resumed
        this.label |= Integer.MIN_VALUE;
        return this.source.collect(null, this);
    }
}
