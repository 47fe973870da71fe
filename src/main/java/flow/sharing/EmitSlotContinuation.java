/*
 * Second resumable frame for TextLabelContent emit, holding no locals beyond result and label.
 * invokeSuspend records the resume value and hands control back to emit on the owner.
 */
package flow.sharing;

import continuation.Continuation;
import suspension.BaseContinuation;

public final class EmitSlotContinuation extends BaseContinuation {
    public Object result;
    public int label;
    public final TextLabelContent owner;

    public EmitSlotContinuation(TextLabelContent textLabelContent, Continuation continuation) {
        super(continuation);
        this.owner = textLabelContent;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit tells the callee that it is being resumed
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
