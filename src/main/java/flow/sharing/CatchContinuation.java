package flow.sharing;

import continuation.Continuation;
import suspension.BaseContinuation;

/**
 * Holds the state of a suspended PlanUiState.catchFailure call, with the cause kept across the
 * suspension.
 */
public final class CatchContinuation extends BaseContinuation {
    public Throwable cause;
    public Object result;
    public int label;

    public CatchContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit tells the callee that it is being resumed
        this.label |= Integer.MIN_VALUE;
        // The arguments are null here. On the resume path the callee works from the fields saved
        // in this object.
        return PlanUiState.catchFailure(null, null, null, this);
    }
}
