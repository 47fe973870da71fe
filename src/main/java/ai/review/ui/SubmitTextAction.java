/*
 * Either submits the model's id through onSubmit or, when disabled, shows a dialog by setting
 * showDialog to true.
 */
package ai.review.ui;

import androidx.compose.runtime.MutableState;

import app.images.Unit;
import functions.Action;
import functions.Callback1;

public final class SubmitTextAction implements Action {
    public final boolean enabled;
    public final Callback1 onSubmit;
    public final AiModel source;
    public final MutableState showDialog;

    public SubmitTextAction(boolean enabled, Callback1 onSubmit, AiModel source, MutableState showDialog) {
        this.enabled = enabled;
        this.onSubmit = onSubmit;
        this.source = source;
        this.showDialog = showDialog;
    }

    @Override
    public final Object invoke() {
        // enabled is fixed when the action is built, so a change to it needs a new instance before
        // invoke behaves differently.
        if (this.enabled) {
            String str = this.source.id;
            this.onSubmit.invoke(str);
        } else {
            this.showDialog.setValue(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
