/*
 * Shows the text before rewriting. A kind 0 instance lays out a label and a card, then fills the
 * card with a new kind 1 instance that carries the same text, so callers only need to create the
 * kind 0 one.
 */
package ai.review.ui;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.CardColors;
import androidx.compose.material3.CardDefaults;
import androidx.compose.material3.CardKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;

import app.images.Unit;
import functions.ColumnContent;
import nortero.details.main.R;

/** Kind 0 draws the "original" label and its card; kind 1 draws the text inside that card. */
public final class AiRewriteContent implements ColumnContent {
    public final int kind;
    public final String text;

    public AiRewriteContent(String text, int kind) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
        // Only kind 0 takes the first branch; any other kind, not just 1, draws the bare text.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) changedArg).intValue();
                if (composer.s(intValue & 1, (intValue & 17) != 16)) {
                    // The label text comes from the ai_rewrite_original resource. Its color and
                    // the card's color both derive from Color.c, with factors 0.5 and 0.05.
                    String label = StringResources_androidKt.a(R.string.ai_rewrite_original, composer);
                    TextStyle textStyle = MaterialTheme.b(composer).o;
                    long labelColor = Color.b(0.5f, Color.c);
                    TextKt.b(label, PaddingKt.i(Modifier.Companion.a, 0.0f, 0.0f, 0.0f, 8, 7), labelColor, 0L, null, FontWeight.g, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 197040, 0, 65496);
                    CardColors cardColors = CardDefaults.a(Color.b(0.05f, Color.c), composer, 6);
                    // The card content is a fresh kind 1 instance built with this.text, so the
                    // label's card and the body show the same string.
                    CardKt.a(null, RoundedCornerShapeKt.b(12), cardColors, null, null, ComposableLambdaKt.b(-2050166540, new AiRewriteContent(this.text, 1), composer), composer, 196608, 25);
                    break;
                } else {
                    composer.F();
                    break;
                }
            default:
                Composer composer2 = (Composer) composerArg;
                int intValue2 = ((Number) changedArg).intValue();
                if (composer2.s(intValue2 & 1, (intValue2 & 17) != 16)) {
                    // The body text uses Color.c with factor 0.7, against 0.5 for the label, and
                    // is padded by 16.
                    long textColor = Color.b(0.7f, Color.c);
                    Modifier padding = PaddingKt.f(Modifier.Companion.a, 16);
                    TextStyle textStyle2 = MaterialTheme.b(composer2).j;
                    String str = this.text;
                    TextKt.b(str, padding, textColor, 0L, null, null, null, 0L, null, null, 0L, 2, false, 6, 0, null, textStyle2, composer2, 432, 3120, 55288);
                    break;
                } else {
                    composer2.F();
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
