/*
 * Fills a lazy list. invoke hands the scope three entries in order: an AiRewriteContent for the
 * text, the shared RewriteListSingletons spacer, and a RewrittenSectionItem. The last entry
 * receives both sizes, the status, selected and expanded states, the rewrite action, the view
 * model and the text.
 */
package ai.review.ui;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ListContentBuilder implements h9.c_2 {
    public final String text;

    public final MutableState selected;

    public final MutableState expanded;

    public final RewriteAction action;

    public final AiViewModel viewModel;

    public final MutableState statusState;

    public final long height;

    public final long width;

    /**
     * The first long is stored as width and the second as height, and RewrittenSectionItem
     * receives width first, then height.
     */
    public ListContentBuilder(
        final long j,
        final long j2,
        MutableState mutableState,
        MutableState mutableState2,
        MutableState mutableState3,
        RewriteAction rewriteAction,
        AiViewModel aiViewModel,
        String str) {
        this.text = str;
        this.width = j;
        this.height = j2;
        this.action = rewriteAction;
        this.viewModel = aiViewModel;
        this.statusState = mutableState;
        this.selected = mutableState2;
        this.expanded = mutableState3;
    }

    @Override
    public final Object invoke(Object p0) {
        LazyListScope lazyListScope = (LazyListScope) p0;
        // getClass throws NullPointerException on a null scope before any entry is added.
        lazyListScope.getClass();
        AiRewriteContent content = new AiRewriteContent(text, 0);
        lazyListScope.a(new ComposableLambdaImpl(-1065127934, content, true));
        lazyListScope.a(RewriteListSingletons.spacerItem);
        RewrittenSectionItem rewrittensectionitem = new RewrittenSectionItem(this.width, this.height, statusState, selected, expanded, action, viewModel, text);
        lazyListScope.a(new ComposableLambdaImpl(1071409978, rewrittensectionitem, true));
        return s8.w_2.a;
    }
}
