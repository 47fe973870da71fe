/*
 * Saves the locals of an UpstreamFlow collect call across a suspension, including the StateSlot it
 * holds. Resuming stores the incoming value in result and calls collect on the captured source
 * again, passing this frame so the callee can restore its state.
 */
package flow.sharing;

import continuation.Continuation;
import flows.UpstreamFlow;
import slots.StateSlot;
import suspension.BaseContinuation;

public final class CollectSharedContinuation extends BaseContinuation {
    public Object result;
    public int label;
    public UpstreamFlow self;
    public Collector collector;
    public StateSlot slot;
    public final UpstreamFlow source;

    public CollectSharedContinuation(UpstreamFlow sharedFlow, Continuation continuation) {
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
