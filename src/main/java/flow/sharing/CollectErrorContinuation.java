/*
 * Keeps the locals of an UpstreamFlow collect call alive across a suspension, including the caught
 * cause and a long attempt counter. When resumed, invokeSuspend records the value and calls
 * collect again on the captured source.
 */
package flow.sharing;

import continuation.Continuation;
import flows.UpstreamFlow;
import suspension.BaseContinuation;

public final class CollectErrorContinuation extends BaseContinuation {
    public Object result;
    public int label;
    public UpstreamFlow self;
    public Collector collector;
    public Throwable cause;
    public long attempt;
    public final UpstreamFlow source;

    public CollectErrorContinuation(UpstreamFlow sharedFlow, Continuation continuation) {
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
