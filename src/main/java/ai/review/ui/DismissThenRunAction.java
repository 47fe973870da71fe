/*
 * Hides a dialog by setting showDialog to false and then runs onConfirm; both kinds follow the
 * same steps.
 */
package ai.review.ui;

import androidx.compose.runtime.MutableState;

import app.images.Unit;
import functions.Action;

public final class DismissThenRunAction implements Action {
    public final int kind;
    public final Action onConfirm;
    public final MutableState showDialog;

    public DismissThenRunAction(Action onConfirm, MutableState showDialog, int kind) {
        this.kind = kind;
        this.onConfirm = onConfirm;
        this.showDialog = showDialog;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                // showDialog is cleared before onConfirm runs, so if onConfirm sets it back to
                // true, the dialog stays shown.
                this.showDialog.setValue(Boolean.FALSE);
                this.onConfirm.invoke();
                break;
            default:
                this.showDialog.setValue(Boolean.FALSE);
                this.onConfirm.invoke();
                break;
        }
        return unit;
    }
}
