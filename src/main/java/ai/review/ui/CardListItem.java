/*
 * Draws one Material 3 card in a lazy list. The card uses the stored container and border colors,
 * a 1-wide border, a 16 rounded-corner shape and padded modifier, and holds a DeleteButtonContent
 * built from textColor. The card's modifier is wrapped in a graphics layer driven by a
 * ResultHandler made from the list state, and that handler is kept in the composer's slot across
 * calls.
 */
package ai.review.ui;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.BorderStrokeKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.CardColors;
import androidx.compose.material3.CardDefaults;
import androidx.compose.material3.CardKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.GraphicsLayerModifierKt;
import app.callbacks.ResultHandler;
import functions.Callback1;
import functions.ColumnContent;

public final class CardListItem implements ColumnContent {
    public final long containerColor;
    public final long borderColor;
    public final LazyListState listState;
    public final long textColor;

    public CardListItem(final long containerColor, final long borderColor, final LazyListState listState, final long textColor) {
        this.containerColor = containerColor;
        this.borderColor = borderColor;
        this.listState = listState;
        this.textColor = textColor;
    }

    @Override
    public final Object invoke(Object itemScope, Object composerObject, Object changedObject) {
        Composer composer;
        int changed;
        composer = (Composer)composerObject;
        changed = (Integer)changedObject;
        // The second argument is false only when bit 4 is set and bit 0 is clear. For example,
        // changed = 16 or 18 gives false, while changed = 17 or 0 gives true.
        if (composer.s(changed & 1, (changed & 0x11) != 16)) {
            CardColors colors = CardDefaults.a(this.containerColor, composer, 0);
            RoundedCornerShape shape = RoundedCornerShapeKt.b(16);
            BorderStroke stroke = BorderStrokeKt.a(1, this.borderColor);
            Modifier modifier = PaddingKt.i(SizeKt.a, 0f, 0f, 0f, 24, 7);
            final LazyListState lazyListState = this.listState;
            boolean changedInstance = composer.M(lazyListState);
            Object nextSlot = composer.z();
            // A new ResultHandler is built and stored only when changedInstance is true or the
            // slot value equals Composer.Companion.a. Otherwise the handler already in nextSlot is
            // reused, so repeated calls with the same list state don't allocate.
            if (changedInstance || nextSlot == Composer.Companion.a) {
                nextSlot = new ResultHandler(lazyListState, 20);
                composer.t(nextSlot);
            }
            // The graphics layer wraps the padded modifier, so the handler applies on top of the
            // padding. The fourth card argument is left null.
            CardKt.a(GraphicsLayerModifierKt.a(modifier, (Callback1)nextSlot), shape, colors, null, stroke, ComposableLambdaKt.b(-2026100075, new DeleteButtonContent(this.textColor, 0), composer), composer, 221184, 8);
        } else {
            composer.F();
        }
        return s8.w_2.a;
    }
}
