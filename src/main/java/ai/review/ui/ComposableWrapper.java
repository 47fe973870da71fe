/*
 * Adapts AiComposables.ActionCard to a two-argument content slot. The model, three callbacks and
 * five colors are captured at construction, and each invoke forwards them with the supplied
 * composer.
 */
package ai.review.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import functions.BiContentSlot;
import functions.Callback1;

public final class ComposableWrapper implements BiContentSlot {
    public final AiModel uiState;
    public final Callback1 onFirstChange;
    public final Callback1 onSecondChange;
    public final Callback1 onThirdChange;
    public final long containerColor;
    public final long contentColor;
    public final long borderColor;
    public final long disabledColor;
    public final long shadowColor;

    public ComposableWrapper(final AiModel uiState, final Callback1 onFirstChange, final Callback1 onSecondChange,
                      final Callback1 onThirdChange, final long containerColor, final long contentColor, final long borderColor,
                      final long disabledColor, final long shadowColor, final int changed) {
        this.uiState = uiState;
        this.onFirstChange = onFirstChange;
        this.onSecondChange = onSecondChange;
        this.onThirdChange = onThirdChange;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.borderColor = borderColor;
        this.disabledColor = disabledColor;
        this.shadowColor = shadowColor;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer;
        composer = (Composer)composerObject;
        // The flag value comes from this constant alone and is passed through
        // RecomposeScopeImplKt.a before reaching ActionCard.
        int changedFlags = 102457345;
        // Argument order must match ActionCard's parameter order. The three callbacks and the five
        // color longs share types, so a swap would still compile but mix up handlers or colors.
        AiComposables.ActionCard(this.uiState, this.onFirstChange, this.onSecondChange, this.onThirdChange, this.containerColor, this.contentColor, this.borderColor, this.disabledColor, this.shadowColor, composer, RecomposeScopeImplKt.a(changedFlags));
        return s8.w_2.a;
    }
}
