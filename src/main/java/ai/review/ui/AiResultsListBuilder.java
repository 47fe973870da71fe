/*
 * Carries colors, list state, callbacks and the view model from the screen into the lambdas that
 * draw each part of the results list, reading the model list from a ModelsSuccess.
 */
package ai.review.ui;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import java.util.List;

import app.images.Unit;
import functions.Callback1;

/** Fills the lazy list: a header card, one item per model, then a footer. */
public final class AiResultsListBuilder implements Callback1 {
    public final long accentColor;
    public final long borderColor;
    public final long containerColor;
    public final long contentColor;
    public final LazyListState listState;
    public final Callback1 onApply;
    public final Callback1 onCopy;
    public final ModelsSuccess resultHolder;
    public final long surfaceColor;
    public final ModelViewModel viewModel;

    public AiResultsListBuilder(ModelsSuccess resultHolder, long containerColor, long contentColor, LazyListState listState, long accentColor, Callback1 onCopy, Callback1 onApply, ModelViewModel viewModel, long borderColor, long surfaceColor) {
        this.resultHolder = resultHolder;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.listState = listState;
        this.accentColor = accentColor;
        this.onCopy = onCopy;
        this.onApply = onApply;
        this.viewModel = viewModel;
        this.borderColor = borderColor;
        this.surfaceColor = surfaceColor;
    }

    @Override
    public final Object invoke(Object value) {
        LazyListScope lazyListScope = (LazyListScope) value;
        // The header lambda gets only the container, content and accent colors plus listState; it
        // never sees the models.
        lazyListScope.a(new ComposableLambdaImpl(523105443, new CardListItem(this.containerColor, this.contentColor, this.listState, this.accentColor), true));
        // models and size are read when invoke runs, so the count and the getter refer to the same
        // list. An empty list leaves only the header and the footer.
        List models = this.resultHolder.models;
        int size = models.size();
        ListItemGetter itemGetter = new ListItemGetter(0, models);
        // Each model item receives both callbacks, the view model and all five colors, unlike the
        // header.
        ModelItemContent itemContent = new ModelItemContent(models, this.onCopy, this.onApply, this.viewModel, this.borderColor, this.accentColor, this.surfaceColor, this.containerColor, this.contentColor);
        lazyListScope.c(size, itemGetter, new ComposableLambdaImpl(-632812321, itemContent, true));
        // The footer reuses the shared ModelListFooter.content instance instead of building a new
        // lambda on each call.
        lazyListScope.a(ModelListFooter.content);
        return Unit.INSTANCE;
    }
}
