/*
 * Two small status displays chosen by kind, both reading an AiState from the shared MutableState.
 * Kind 0 shows the generating label only while the state is LoadingState. Any other kind shows a
 * progress indicator while loading and a refresh icon otherwise. In both kinds, when s returns
 * false, F is called and nothing is drawn.
 */
package ai.review.ui;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.filled.RefreshKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.ProgressIndicatorKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.StringResources_androidKt;

import nortero.details.main.R;

public final class StatusContent implements h9.e {
    public final MutableState value;
    public final int kind;

    public StatusContent(MutableState state, int i10) {
        this.kind = i10;
        this.value = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            default:
                Composer composer2 = (Composer) obj;
                int changed2 = ((Integer) obj2).intValue();
                if (composer2.s(changed2 & 1, (changed2 & 0x3) != 2)) {
                    // The refresh icon is drawn for every state except LoadingState, including
                    // IdleState and ErrorState, using the regenerate string as its description and
                    // a 0.7 variant of Color.c.
                    if (!(((AiState) value.getValue()) instanceof LoadingState)) {
                        composer2.N(1907685359);
                        ImageVector refreshIcon = RefreshKt.a();
                        String stringResource = StringResources_androidKt.a(R.string.ai_rewrite_regenerate, composer2);
                        IconKt.b(refreshIcon, stringResource, SizeKt.k(Modifier.Companion.a, 18), Color.b(0.7f, Color.c), composer2, 3456, 0);
                        // Each branch of this kind closes its own group with H before returning.
                        composer2.H();
                    } else {
                        composer2.N(1907341910);
                        ProgressIndicatorKt.c(SizeKt.k(Modifier.Companion.a, 16), Color.c, 2, 0L, 0, composer2, 438, 24);
                        composer2.H();
                    }
                } else {
                    composer2.F();
                }
                return s8.w_2.a;
            case 0:
                Composer composer = (Composer) obj;
                int changed = ((Integer) obj2).intValue();
                if (composer.s(changed & 1, (changed & 0x3) != 2)) {
                    // In the non-loading branch, kind 0 still opens a group under its own key, and
                    // the single H after the if/else closes whichever group was opened.
                    if ((AiState) this.value.getValue() instanceof LoadingState) {
                        composer.N(827452931);
                        // The label is drawn with a 0.3 variant of Color.c.
                        TextKt.b(StringResources_androidKt.a(R.string.ai_generating, composer), null, Color.b(0.3f, Color.c), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 384, 0, 131066);
                    } else {
                        composer.N(814156287);
                    }
                    composer.H();
                } else {
                    composer.F();
                }
                return s8.w_2.a;
        }
    }
}
