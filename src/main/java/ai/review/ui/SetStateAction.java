/*
 * Writes a fixed value into a MutableState: kinds 0 and 1 set AiMode.ANALYSIS, and every other
 * kind sets false.
 */
package ai.review.ui;

import androidx.compose.runtime.MutableState;

import app.images.Unit;
import functions.Action;

public final class SetStateAction implements Action {
    public final int kind;
    public final MutableState state;

    public SetStateAction(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.state;
        // The state's value type must match the kind: an AiMode state for 0 or 1 and a Boolean
        // state otherwise, as ApplyButtonContent does with kind 3.
        switch (kind) {
            case 0:
                mutableState.setValue(AiMode.ANALYSIS);
                break;
            case 1:
                mutableState.setValue(AiMode.ANALYSIS);
                break;
            case 2:
                mutableState.setValue(Boolean.FALSE);
                break;
            default:
                mutableState.setValue(Boolean.FALSE);
                break;
        }
        return unit;
    }
}
