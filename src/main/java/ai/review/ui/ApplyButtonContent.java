/*
 * Draws a button slot. Its action is a cached SetStateAction of kind 3, which sets the shared
 * state to false. Its inner content is a ModelNoticeSlot of kind 2 built with the stored color.
 */
package ai.review.ui;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.images.Unit;
import functions.Action;
import functions.BiContentSlot;

public final class ApplyButtonContent implements BiContentSlot {
    public final long color;
    public final MutableState state;

    public ApplyButtonContent(MutableState state, long color) {
        this.state = state;
        this.color = color;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        if (composer.s(intValue & 1, (intValue & 3) != 2)) {
            Object cached = composer.z();
            Object empty = Composer.Companion.a;
            // The action is built only while the slot holds the empty marker, so on later passes
            // it keeps writing to the state it was first built with.
            if (cached == empty) {
                cached = new SetStateAction(this.state, 3);
                composer.t(cached);
            }
            ButtonKt.c((Action) cached, null, false, null, null, null, ComposableLambdaKt.b(1771232480, new ModelNoticeSlot(this.color, 2), composer), composer, 805306374, 510);
        } else {
            composer.F();
        }
        return Unit.INSTANCE;
    }
}
