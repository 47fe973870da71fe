/*
 * Carries a StateFlowImpl collect call across suspensions, keeping its collector, value slot, job
 * and last seen value. On resume it saves the incoming value and re-enters collect on the owner.
 */
package flow.sharing;

import continuation.Continuation;
import coroutines.Subscription;
import intrinsics.CoroutineSingletons;
import suspension.BaseContinuation;

public final class CollectStateValueContinuation extends BaseContinuation {
    public StateFlowImpl self;
    public Collector collector;
    public ValueSlot slot;
    public Subscription collectorJob;
    public Object lastValue;
    public Object result;
    public int label;
    public final StateFlowImpl owner;

    public CollectStateValueContinuation(StateFlowImpl stateFlowImpl, Continuation continuation) {
        super(continuation);
        this.owner = stateFlowImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit tells the callee that it is being resumed
        this.label |= Integer.MIN_VALUE;
        // Whatever collect returns is dropped, and the caller always receives the suspended marker
        // instead.
        this.owner.collect(null, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
