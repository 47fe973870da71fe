/*
 * Adapts AiUiKt.ClickableCard to a two-argument content slot. The title, index, modifier, two
 * colors and content action are captured at construction, and each invoke forwards them with the
 * supplied composer.
 */
package ai.review.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import functions.Action;
import functions.BiContentSlot;

public final class SettingsRowContent implements BiContentSlot {
    public final String title;
    public final int index;
    public final Modifier modifier;
    public final long containerColor;
    public final long contentColor;
    public final Action content;

    public SettingsRowContent(final String title, final int index, final Modifier modifier, final long containerColor, final long contentColor, final Action content, final int changed) {
        this.title = title;
        this.index = index;
        this.modifier = modifier;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer;
        composer = (Composer)composerObject;
        // ClickableCard's flag argument comes from the constant 24577 passed through
        // RecomposeScopeImplKt.a, whatever changed value invoke receives.
        int changedFlags = 24577;
        AiUiKt.ClickableCard(this.title, this.index, this.modifier, this.containerColor, this.contentColor, this.content, composer, RecomposeScopeImplKt.a(changedFlags));
        return s8.w_2.a;
    }
}
