/*
 * Renders the AI rewrite panel for a text and a RewriteAction inside a Material theme whose colors
 * come from the primary color of AiComposables, a fixed accent and a lightened variant.
 * resultState follows viewModel.result. An editable text state, starting empty, and a flag state,
 * starting false, are kept across passes. Two effect blocks run: ObserveStateSuspend, which starts
 * the request, and AiInitObserver, which is given the result, flag and text states.
 * AiReviewContent receives those same states along with onApply and onBack, so the effects and the
 * drawn content share them.
 */
package ai.review.ui;

import android.content.Context;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.images.Unit;
import functions.Action;
import functions.BiContentSlot;
import functions.Callback1;

public abstract class AiActionPanel {
    public static final void Content(String text, RewriteAction action, Action onBack, Callback1 onApply, AiViewModel viewModel, Composer composer, int changed) {
        ComposerImpl composerImpl = composer.i(1606627782);
        // Only text, action, onApply and viewModel add bits to dirty, on top of the caller's
        // changed value; onBack adds none.
        int dirty = changed | (composerImpl.M(text) ? 4 : 2) | (composerImpl.e(action.ordinal()) ? 32 : 16) | (composerImpl.B(onApply) ? 2048 : 1024) | (composerImpl.B(viewModel) ? 16384 : 8192);
        if (composerImpl.s(dirty & 1, (dirty & 9363) != 9362)) {
            composerImpl.w0();
            if ((changed & 1) != 0 && !composerImpl.d0()) {
                composerImpl.F();
            }
            composerImpl.W();
            MutableState resultState = SnapshotStateKt.a(viewModel.result, composerImpl);
            Object cached = composerImpl.z();
            Object empty = Composer.Companion.a;
            // Both states are built only while the cached slot holds the empty marker, so typed
            // text and the flag keep their values between passes.
            if (cached == empty) {
                cached = SnapshotStateKt.f("");
                composerImpl.t(cached);
            }
            MutableState textState = (MutableState) cached;
            Object cachedFlag = composerImpl.z();
            if (cachedFlag == empty) {
                cachedFlag = SnapshotStateKt.f(Boolean.FALSE);
                composerImpl.t(cachedFlag);
            }
            MutableState flagState = (MutableState) cachedFlag;
            // The request block is rebuilt when resultState, viewModel, action or text changes, so
            // it captures the current query and action.
            boolean inputsChanged = composerImpl.M(resultState) | composerImpl.B(viewModel) | ((dirty & 112) == 32) | ((dirty & 14) == 4);
            Object requestEffect = composerImpl.z();
            if (inputsChanged || requestEffect == empty) {
                requestEffect = new ObserveStateSuspend(viewModel, action, text, resultState, null);
                composerImpl.t(requestEffect);
            }
            EffectsKt.e(composerImpl, (BiContentSlot) requestEffect, Unit.INSTANCE);
            AiState aiState = (AiState) resultState.getValue();
            boolean stateChanged = composerImpl.M(resultState);
            Object stateEffect = composerImpl.z();
            // The observer block is rebuilt only when resultState changes, and the aiState value
            // read just above goes along with it.
            if (stateChanged || stateEffect == empty) {
                stateEffect = new AiInitObserver(resultState, flagState, textState, null, 1);
                composerImpl.t(stateEffect);
            }
            EffectsKt.e(composerImpl, (BiContentSlot) stateEffect, aiState);
            Context context = (Context) composerImpl.m(AndroidCompositionLocals_androidKt.b);
            long primaryColor = AiComposables.getPrimaryColor(composerImpl);
            long accentColor = ColorKt.d(4278241363L);
            // Lighter variant of the primary color: each channel raised by 0.15, capped at 1.
            float red = Color.h(primaryColor) + 0.15f;
            // Worked example: a red channel of 0.9 gives 1.05 and is capped to 1.0, while 0.4
            // gives 0.55. Blue uses the same cap, written as a negated test.
            float lightRed = red > 1.0f ? 1.0f : red;
            float green = Color.g(primaryColor) + 0.15f;
            float lightGreen = green > 1.0f ? 1.0f : green;
            float blue = Color.e(primaryColor) + 0.15f;
            long lightColor = ColorKt.e(lightRed, lightGreen, !(blue > 1.0f) ? blue : 1.0f);
            MaterialThemeKt.a(ColorScheme.a(MaterialTheme.a(composerImpl), accentColor, primaryColor, Color.c, lightColor, Color.c), null, null, ComposableLambdaKt.b(289781874, new AiReviewContent(primaryColor, text, action, viewModel, resultState, lightColor, accentColor, flagState, textState, onApply, onBack), composerImpl), composerImpl, 3072, 6);
        } else {
            composerImpl.F();
        }
        RecomposeScopeImpl scope = composerImpl.X();
        if (scope != null) {
            // PromptSection gets the original arguments and the caller's changed value rather than
            // dirty, so a re-run starts from the same inputs.
            scope.d = new PromptSection(text, action, onBack, onApply, viewModel, changed);
        }
    }
}
