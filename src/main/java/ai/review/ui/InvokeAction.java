/*
 * Passes data from an AiModel to onResult: the model's id for kind 0, otherwise the opposite of
 * its selected flag.
 */
package ai.review.ui;

import app.images.Unit;
import functions.Action;
import functions.Callback1;

public final class InvokeAction implements Action {
    public final int kind;
    public final Callback1 onResult;
    public final AiModel source;

    public InvokeAction(Callback1 onResult, AiModel source, int kind) {
        this.kind = kind;
        this.onResult = onResult;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Callback1 callback = this.onResult;
        AiModel model = this.source;
        switch (this.kind) {
            case 0:
                String str = model.id;
                callback.invoke(str);
                break;
            default:
                // Any kind other than 0 takes this branch. A model with selected true sends false,
                // and one with false sends true.
                Boolean toggled = Boolean.valueOf(!model.selected);
                callback.invoke(toggled);
                break;
        }
        return unit;
    }
}
