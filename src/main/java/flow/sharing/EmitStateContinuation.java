/*
 * Keeps a MutableFlow emit call's pending value and receiver across a suspension. Resuming stores
 * the incoming result and calls emit on the owner again with this frame, so that it can restore
 * them.
 */
package flow.sharing;

import continuation.Continuation;
import suspension.BaseContinuation;

public final class EmitStateContinuation extends BaseContinuation {
    public MutableFlow self;
    public Object value;
    public Object result;
    public int label;
    public final MutableFlow owner;

    public EmitStateContinuation(MutableFlow stateFlowImpl, Continuation continuation) {
        super(continuation);
        this.owner = stateFlowImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit tells the callee that it is being resumed
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
