/*
 * Frame for a suspended TextLabelContent allocate call. When resumed, it stores the result and
 * calls allocate again with a zero argument and itself, so the callee continues from the saved
 * label.
 */
package flow.sharing;

import continuation.Continuation;
import suspension.BaseContinuation;

public final class SlotAllocateContinuation extends BaseContinuation {
    public Object result;
    public int label;
    public final TextLabelContent owner;

    public SlotAllocateContinuation(TextLabelContent textLabelContent, Continuation continuation) {
        super(continuation);
        this.owner = textLabelContent;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit tells the callee that it is being resumed
        this.label |= Integer.MIN_VALUE;
        return this.owner.allocate(0, this);
    }
}
