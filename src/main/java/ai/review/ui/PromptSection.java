/*
 * Composable callback that forwards its stored text, rewrite action, click callback, rewrite
 * callback and view model to AiActionPanel.Content with a fixed changed constant.
 */
package ai.review.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class PromptSection implements h9.e {
    public final h9.a_2 onClick;

    public final AiViewModel viewModel;

    public final String value;

    public final RewriteAction action;

    public final h9.c_2 onRewrite;

    /**
     * The h9.a_2 parameter named action is stored as onClick, the RewriteAction is stored as
     * action, and i10 is not kept.
     */
    public PromptSection(String str, RewriteAction rewriteAction, h9.a_2 action, h9.c_2 callback, AiViewModel aiViewModel, int i10) {
        this.value = str;
        this.action = rewriteAction;
        this.onClick = action;
        this.onRewrite = callback;
        this.viewModel = aiViewModel;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Integer) p1).getClass();
        AiActionPanel.Content(value, action, onClick, onRewrite, viewModel, composer, RecomposeScopeImplKt.a(33153));
        return s8.w_2.a;
    }
}
