/*
 * Holds the suspended state of a SourceFlow collect call: the pending collector and a saved value
 * survive the pause, and invokeSuspend stores the resume value and re-enters collect on the same
 * source.
 */
package flow.sharing;

import continuation.Continuation;
import suspension.BaseContinuation;

public final class CollectContinuation extends BaseContinuation {
    public Object result;
    public int label;
    public Object savedValue;
    public Collector collector;
    public final SourceFlow source;

    public CollectContinuation(SourceFlow flow, Continuation continuation) {
        super(continuation);
        this.source = flow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit tells the callee that it is being resumed
        this.label |= Integer.MIN_VALUE;
        return this.source.collect(null, this);
    }
}
