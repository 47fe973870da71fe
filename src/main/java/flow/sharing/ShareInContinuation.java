/*
 * Suspension frame for a ToggleDownloadAction collector loop that saves its collector,
 * SharedFlowSlot and job between pauses. invokeSuspend records the resume value and re-enters
 * through the static resume helper.
 */
package flow.sharing;

import continuation.Continuation;
import coroutines.Subscription;
import intrinsics.CoroutineSingletons;
import suspension.BaseContinuation;

public final class ShareInContinuation extends BaseContinuation {
    public ToggleDownloadAction self;
    public Collector collector;
    public SharedFlowSlot slot;
    public Subscription collectorJob;
    public Object result;
    public int label;
    public final ToggleDownloadAction owner;

    public ShareInContinuation(ToggleDownloadAction toggleDownloadAction, Continuation continuation) {
        super(continuation);
        this.owner = toggleDownloadAction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit tells the callee that it is being resumed
        this.label |= Integer.MIN_VALUE;
        // The owner is passed explicitly because resume is static; its return value is ignored and
        // the suspended marker is returned instead.
        ToggleDownloadAction.resume(this.owner, null, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
