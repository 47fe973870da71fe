/*
 * Draws one placeholder ShimmerCard for a list position, tinted from Color.c with factor 0.05.
 */
package ai.review.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Color;

import app.images.Unit;
import functions.QuadContentSlot;

public final class DividerItem implements QuadContentSlot {
    @Override
    public final Object invoke(Object receiver, Object index, Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        if (composer.s(intValue & 1, (intValue & 129) != 128)) {
            AiUiKt.ShimmerCard(Color.b(0.05f, Color.c), composer, 6);
        } else {
            composer.F();
        }
        return Unit.INSTANCE;
    }
}
