/*
 * Fills a lazy column. Given the LazyListScope, it passes three composable lambdas to it in a
 * fixed order: a header built from colorA and the header action, an AI actions item built from
 * colorB, colorC and itemContent, and a footer.
 */
package ai.review.ui;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import content.FooterContent;
import functions.Action;
import functions.Callback1;

public final class LazyListContent implements Callback1 {
    public final Action header;
    public final long colorA;
    public final long colorB;
    public final long colorC;
    public final Callback1 itemContent;
    public final MutableState expanded;

    public LazyListContent(final Action header, final long colorA, final long colorB, final long colorC, final Callback1 itemContent, final MutableState expanded) {
        this.header = header;
        this.colorA = colorA;
        this.colorB = colorB;
        this.colorC = colorC;
        this.itemContent = itemContent;
        this.expanded = expanded;
    }

    @Override
    public final Object invoke(Object p1) {
        LazyListScope $this$LazyColumn;
        $this$LazyColumn = (LazyListScope)p1;
        HeaderItem headerItem0 = new HeaderItem(this.colorA, this.header);
        // The order of these three calls fixes the order of header, actions and footer, so
        // reordering them reorders the column.
        $this$LazyColumn.a(new ComposableLambdaImpl(-216829686, headerItem0, true));
        AiActionsItem aiActionsItem0 = new AiActionsItem(this.colorB, this.colorC, this.itemContent);
        $this$LazyColumn.a(new ComposableLambdaImpl(1892695091, aiActionsItem0, true));
        // The footer receives the same header action, with 4 as FooterContent's second argument.
        $this$LazyColumn.a(new ComposableLambdaImpl(-1395590958, new FooterContent(this.header, 4), true));
        return s8.w_2.a;
    }
}
