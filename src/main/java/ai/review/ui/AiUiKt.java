/*
 * Three Compose UI functions written out in expanded form. AiPanel observes an AiViewModel's
 * status, keeps its dialog-visibility and message state, and shows a dialog when needed. It starts
 * an analysis coroutine for the text and themes the ModelList content with colors derived from the
 * primary color. ShimmerCard fills a card with a gradient that follows an endless animation.
 * ClickableCard wraps a card with a click callback. Each function folds per-argument checks into a
 * dirty bit set, branches on it, and ends by storing a wrapper object in the recompose scope's d
 * field.
 */
package ai.review.ui;

import android.content.Context;

import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.EasingKt;
import androidx.compose.animation.core.InfiniteTransition;
import androidx.compose.animation.core.InfiniteTransitionKt;
import androidx.compose.animation.core.RepeatMode;
import androidx.compose.foundation.BorderStrokeKt;
import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.AndroidAlertDialog_androidKt;
import androidx.compose.material3.CardDefaults;
import androidx.compose.material3.CardKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.SnapshotMutableStateImpl;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.LinearGradient;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import java.util.List;

public abstract class AiUiKt {
    public static final void AiPanel(final String text, final h9.a_2 onAnalyze, final h9.c_2 onRewrite, final AiViewModel viewModel, Composer composer, final int changed) {
        ComposerImpl composerImpl = composer.i(1621538576);
        int dirty = changed;
        // Each argument owns a three-bit group whose lower value means its check returned false
        // and whose higher value means it returned true: text 2 or 4, onAnalyze 16 or 32,
        // onRewrite 128 or 256, viewModel 1024 or 2048.
        dirty |= composerImpl.M(text) ? 4 : 2;
        dirty |= composerImpl.B(onAnalyze) ? 32 : 16;
        dirty |= composerImpl.B(onRewrite) ? 256 : 128;
        dirty |= composerImpl.B(viewModel) ? 2048 : 1024;
        // 1171 keeps bit 0 plus the lower flag of every group. With changed equal to 0 and every
        // check false, dirty is 1170, and 1170 & 1171 gives 1170, so the second argument is false.
        // Any check returning true, or bit 0 being set, makes it true.
        if (!composerImpl.s(dirty & 1, (dirty & 1171) != 1170)) {
            composerImpl.F();
        } else {
            composerImpl.w0();
            if ((changed & 1) != 0 && !composerImpl.d0()) {
                composerImpl.F();
            }
            composerImpl.W();
            // The state read here is AiViewModel.status, which the view model starts at
            // InitialStatus, so the panel always has a status before the first update.
            MutableState statusState = SnapshotStateKt.a(viewModel.status, composerImpl);
            final Context context = (Context) composerImpl.m(AndroidCompositionLocals_androidKt.b);
            long primaryColor = AiComposables.getPrimaryColor(composerImpl);
            long accentColor = ColorKt.d(4278241363L);
            // Each of the three components taken from primaryColor is raised by 0.15 and capped at
            // 1.0 before lightColor is built. A component of 0.5 becomes 0.65, while one of 0.9
            // becomes 1.05 and is cut back to 1.0.
            float red = Color.h(primaryColor) + 0.15f;
            if (red > 1.0f) {
                red = 1.0f;
            }
            float green = Color.g(primaryColor) + 0.15f;
            if (green > 1.0f) {
                green = 1.0f;
            }
            float blue = Color.e(primaryColor) + 0.15f;
            if (blue > 1.0f) {
                blue = 1.0f;
            }
            long lightColor = ColorKt.e(red, green, blue);
            long contentColor = Color.c;
            long translucentColor = Color.b(0.1f, contentColor);
            // The dialog flag starts as false and the message as an empty string. Each is created
            // and handed to t only when the value read back equals the Composer.Companion.a
            // marker; otherwise the object read back is used.
            Object rememberedVisible = composerImpl.z();
            Object empty = Composer.Companion.a;
            if (rememberedVisible == empty) {
                rememberedVisible = SnapshotStateKt.f(Boolean.FALSE);
                composerImpl.t(rememberedVisible);
            }
            final MutableState dialogVisibleState = (MutableState) rememberedVisible;
            Object rememberedMessage = composerImpl.z();
            if (rememberedMessage == empty) {
                rememberedMessage = SnapshotStateKt.f("");
                composerImpl.t(rememberedMessage);
            }
            final MutableState messageState = (MutableState) rememberedMessage;
            ModelStatus status = (ModelStatus) statusState.getValue();
            boolean statusChanged = composerImpl.M(statusState);
            Object observer = composerImpl.z();
            // The observer captures the status, message and dialog states. It is rebuilt when the
            // check on statusState returns true or nothing was kept, and status is passed with it
            // to EffectsKt.e.
            if (statusChanged || observer == empty) {
                observer = new AiInitObserver(statusState, messageState, dialogVisibleState, null, 0);
                composerImpl.t(observer);
            }
            EffectsKt.e(composerImpl, (h9.e) observer, status);
            // The dialog is emitted only while dialogVisibleState holds true. The other branch
            // opens a group under a different key and emits nothing, and both paths end at the
            // same V(false) call.
            if ((Boolean) dialogVisibleState.getValue()) {
                composerImpl.N(1759855487);
                // Masking with 0x70 isolates onAnalyze's group, so the dismiss action is rebuilt
                // when that group equals 32, meaning the check on onAnalyze returned true.
                boolean analyzeChanged = (dirty & 0x70) == 32;
                Object dismissAction = composerImpl.z();
                if (analyzeChanged || dismissAction == empty) {
                    dismissAction = new DismissThenRunAction(onAnalyze, dialogVisibleState, 0);
                    composerImpl.t(dismissAction);
                }
                // The dismiss action and the button content both capture onAnalyze and
                // dialogVisibleState, while the title and text come from the
                // AiComposableSingletons$AiUiKt constants.
                AndroidAlertDialog_androidKt.a((h9.a_2) dismissAction, ComposableLambdaKt.b(-123684573, new androidx.compose.runtime.d_2(2, onAnalyze, dialogVisibleState), composerImpl), null, AiComposableSingletons$AiUiKt.dialogTitle, AiComposableSingletons$AiUiKt.dialogText, null, 0L, 0L, 0L, 0L, 0.0f, null, composerImpl, 1769520, 16284);
            } else {
                composerImpl.N(1757215186);
            }
            composerImpl.V(false);
            // AnalyzeTextCoroutine captures viewModel and text. It is rebuilt when the viewModel
            // check returns true or text's group equals 4. The key handed to EffectsKt.e
            // afterwards is the fixed s8.w_2.a value, not text.
            boolean viewModelChanged = composerImpl.B(viewModel) | (dirty & 0xe) == 4;
            Object analyzeEffect = composerImpl.z();
            if (viewModelChanged || analyzeEffect == empty) {
                analyzeEffect = new AnalyzeTextCoroutine(viewModel, text, null, 0);
                composerImpl.t(analyzeEffect);
            }
            EffectsKt.e(composerImpl, (h9.e) analyzeEffect, s8.w_2.a);
            // ColorScheme.a receives accentColor, primaryColor, contentColor, lightColor and
            // contentColor again, in that order. ModelList gets the same colors plus
            // translucentColor, both callbacks and statusState.
            ColorScheme colorScheme = ColorScheme.a(MaterialTheme.a(composerImpl), accentColor, primaryColor, contentColor, lightColor, contentColor);
            MaterialThemeKt.a(colorScheme, null, null, ComposableLambdaKt.b(-934602268, new ModelList(primaryColor, onAnalyze, lightColor, onRewrite, statusState, accentColor, translucentColor), composerImpl), composerImpl, 3072, 6);
        }
        RecomposeScopeImpl recomposeScope = composerImpl.X();
        if (recomposeScope != null) {
            // The stored ContentWrapper uses kind 1, whose invoke calls AiPanel again with the
            // same text, both callbacks and the view model.
            recomposeScope.d = new ContentWrapper(text, onAnalyze, onRewrite, viewModel, changed, 1);
        }
    }

    public static final void ShimmerCard(final long color, Composer composer, final int changed) {
        ComposerImpl composerImpl = composer.i(855323786);
        // Only bits 0 and 1 are tested here, because color's own bits come solely from the
        // caller's changed value.
        if (!composerImpl.s(changed & 1, (changed & 3) != 2)) {
            composerImpl.F();
        } else {
            // The animated value runs from 0 to 1000 with a 1200 spec value and
            // RepeatMode.Restart, so on reaching 1000 it jumps back to 0 instead of reversing.
            final InfiniteTransition.TransitionAnimationState animationState = InfiniteTransitionKt.a(InfiniteTransitionKt.c(composerImpl), 0.0f, 1000.0f, AnimationSpecKt.a(AnimationSpecKt.d(1200, 0, EasingKt.c, 2), RepeatMode.Restart, 0L, 4), composerImpl);
            // The gradient runs color, then a 0.5 variant of color, then color again, so its two
            // ends match.
            Color[] colors = new Color[3];
            colors[0] = new Color(color);
            colors[1] = new Color(Color.b(0.5f, color));
            colors[2] = new Color(color);
            List colorList = f4.b_2.C(colors);
            // x and y read the same animated value, so the end point moves along the diagonal. At
            // a value of 500, both halves of endOffset hold the bits of 500f.
            float x = ((Number) ((SnapshotMutableStateImpl) animationState.d).getValue()).floatValue();
            float y = ((Number) ((SnapshotMutableStateImpl) animationState.d).getValue()).floatValue();
            // Packs the animated value into an offset used as the gradient's end point
            long endOffset = (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL;
            // A start of 0L packs two zero floats, so the gradient always begins at the origin and
            // ends at the moving endOffset.
            final LinearGradient gradient = new LinearGradient(colorList, null, 0L, endOffset);
            CardKt.a(SizeKt.c(SizeKt.a, 80), RoundedCornerShapeKt.b(16), CardDefaults.a(Color.f, composerImpl, 6), null, BorderStrokeKt.a(1, Color.b(0.1f, Color.c)), ComposableLambdaKt.b(202872956, new ca.b_2(gradient, 3), composerImpl), composerImpl, 221190, 8);
        }
        RecomposeScopeImpl recomposeScope = composerImpl.X();
        if (recomposeScope != null) {
            recomposeScope.d = new ComposeIconLambda(color, changed);
        }
    }

    public static final void ClickableCard(final String title, final int count, final Modifier modifier, final long containerColor, final long borderColor, final h9.a_2 onClick, Composer composer, final int changed) {
        ComposerImpl composerImpl = composer.i(-1020341970);
        int dirty = changed;
        dirty |= composerImpl.M(title) ? 4 : 2;
        // count uses 16 or 32, modifier 128 or 256, containerColor 1024 or 2048, and onClick 65536
        // or 131072.
        dirty |= composerImpl.e(count) ? 32 : 16;
        dirty |= composerImpl.M(modifier) ? 256 : 128;
        dirty |= composerImpl.f(containerColor) ? 2048 : 1024;
        dirty |= composerImpl.B(onClick) ? 131072 : 65536;
        // 74899 keeps bit 0 and the lower flag of every group up to 65536. The masked value equals
        // 74898 only when all those lower flags are present and bit 0 is clear.
        if (!composerImpl.s(dirty & 1, (dirty & 74899) != 74898)) {
            composerImpl.F();
        } else {
            // Masking with 0x70000 isolates onClick's group, so the click wrapper is rebuilt when
            // that group equals 131072 or nothing was kept.
            boolean onClickChanged = (0x70000 & dirty) == 131072;
            Object clickAction = composerImpl.z();
            if (onClickChanged || clickAction == Composer.Companion.a) {
                clickAction = new a6.f1_2(4, onClick);
                composerImpl.t(clickAction);
            }
            Modifier clickableModifier = ClickableKt.c(modifier, false, null, (h9.a_2) clickAction, 7);
            // Shifting right by 9 moves containerColor's group into the first slot for
            // CardDefaults.a: 2048 >> 9 gives 4, and 1024 >> 9 gives 2. The card body is a
            // StatusLabelColumn built from title and count.
            CardKt.a(clickableModifier, RoundedCornerShapeKt.b(16), CardDefaults.a(containerColor, composerImpl, (dirty >> 9) & 14), null, BorderStrokeKt.a(1, borderColor), ComposableLambdaKt.b(-1640211332, new StatusLabelColumn(title, count), composerImpl), composerImpl, 196608, 8);
        }
        RecomposeScopeImpl recomposeScope = composerImpl.X();
        if (recomposeScope != null) {
            // SettingsRowContent captures every argument together with the original changed value.
            recomposeScope.d = new SettingsRowContent(title, count, modifier, containerColor, borderColor, onClick, changed);
        }
    }
}
