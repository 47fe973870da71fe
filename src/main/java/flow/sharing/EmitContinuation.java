/*
 * Frame for a suspended TextLabelContent emit call. On resume, invokeSuspend saves the value in
 * result and calls emit on the captured owner, which uses the marked label and this frame to carry
 * on from where it paused.
 */
package flow.sharing;

import continuation.Continuation;
import suspension.BaseContinuation;

public final class EmitContinuation extends BaseContinuation {
    public TextLabelContent self;
    public Object result;
    public int label;
    public final TextLabelContent owner;

    public EmitContinuation(TextLabelContent textLabelContent, Continuation continuation) {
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
