/*
 * Renders the AI analysis screen for a text inside a Material theme built from the primary color
 * of AiComposables, a fixed accent and a lightened variant. generationState follows
 * viewModel.generation, and a SnapshotStateList is kept across passes. Two effect blocks run.
 * StorageJob is given the list and generationState, and it goes along with the current Outcome.
 * AiInitObserver is given the view model, the text and generationState. AiExtractedCard draws the
 * content and receives the same list and state plus onModelReady and onOpenTerms, so StorageJob
 * and the content work on one list.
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
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.images.Unit;
import functions.Action;
import functions.BiContentSlot;
import functions.Callback1;

public abstract class AiScreen {
    public static final void Content(String text, Action onOpenTerms, Callback1 onModelReady, AiViewModel viewModel, Composer composer, int changed) {
        ComposerImpl composerImpl = composer.i(-1058312382);
        // Only text, onModelReady and viewModel add bits to dirty, on top of the caller's changed
        // value; onOpenTerms adds none.
        int dirty = changed | (composerImpl.M(text) ? 4 : 2) | (composerImpl.B(onModelReady) ? 256 : 128) | (composerImpl.B(viewModel) ? 2048 : 1024);
        if (composerImpl.s(dirty & 1, (dirty & 1171) != 1170)) {
            composerImpl.w0();
            if ((changed & 1) != 0 && !composerImpl.d0()) {
                composerImpl.F();
            }
            composerImpl.W();
            MutableState generationState = SnapshotStateKt.a(viewModel.generation, composerImpl);
            Object cached = composerImpl.z();
            Object empty = Composer.Companion.a;
            // The list is created only while the cached slot holds the empty marker, so its items
            // persist between passes instead of starting empty each time.
            if (cached == empty) {
                cached = new SnapshotStateList();
                composerImpl.t(cached);
            }
            SnapshotStateList snapshotStateList = (SnapshotStateList) cached;
            Outcome value = (Outcome) generationState.getValue();
            boolean stateChanged = composerImpl.M(generationState);
            Object storageEffect = composerImpl.z();
            // The storage block is rebuilt when generationState changes, and it goes along with
            // the Outcome value read just above.
            if (stateChanged || storageEffect == empty) {
                storageEffect = new StorageJob(snapshotStateList, generationState, null, 0);
                composerImpl.t(storageEffect);
            }
            EffectsKt.e(composerImpl, (BiContentSlot) storageEffect, value);
            // The init block is rebuilt when generationState, viewModel or text changes, so it
            // captures the current text.
            boolean inputsChanged = composerImpl.M(generationState) | composerImpl.B(viewModel) | ((dirty & 14) == 4);
            Object initEffect = composerImpl.z();
            if (inputsChanged || initEffect == empty) {
                initEffect = new AiInitObserver(viewModel, text, generationState, null);
                composerImpl.t(initEffect);
            }
            EffectsKt.e(composerImpl, (BiContentSlot) initEffect, Unit.INSTANCE);
            Context context = (Context) composerImpl.m(AndroidCompositionLocals_androidKt.b);
            long primaryColor = AiComposables.getPrimaryColor(composerImpl);
            long accentColor = ColorKt.d(4278241363L);
            // Lighter variant of the primary color: each channel raised by 0.15, capped at 1.
            float red = Color.h(primaryColor) + 0.15f;
            float lightRed = red > 1.0f ? 1.0f : red;
            float green = Color.g(primaryColor) + 0.15f;
            float lightGreen = green > 1.0f ? 1.0f : green;
            float blue = Color.e(primaryColor) + 0.15f;
            // Example: channels 0.3, 0.95 and 0.5 become 0.45, 1.0 and 0.65, with the middle one
            // capped.
            long lightColor = ColorKt.e(lightRed, lightGreen, !(blue > 1.0f) ? blue : 1.0f);
            MaterialThemeKt.a(ColorScheme.a(MaterialTheme.a(composerImpl), accentColor, primaryColor, Color.c, lightColor, Color.c), null, null, ComposableLambdaKt.b(-823696618, new AiExtractedCard(primaryColor, text, lightColor, accentColor, generationState, viewModel, snapshotStateList, onModelReady, onOpenTerms), composerImpl), composerImpl, 3072, 6);
        } else {
            composerImpl.F();
        }
        RecomposeScopeImpl scope = composerImpl.X();
        if (scope != null) {
            // ContentWrapper gets kind 0, the original arguments and the caller's changed value
            // rather than dirty.
            scope.d = new ContentWrapper(text, onOpenTerms, onModelReady, viewModel, changed, 0);
        }
    }
}
