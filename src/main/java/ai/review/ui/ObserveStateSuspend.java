/*
 * An effect block that checks the current AiState once. Only when that state is an IdleState does
 * it launch a RewriteRequest with the query and action; once the check has run, nothing repeats.
 */
package ai.review.ui;

import androidx.compose.runtime.State;
import androidx.lifecycle.ViewModelKt;

import app.images.Unit;
import continuation.Continuation;
import coroutines.CoroutineBuilders;
import coroutines.CoroutineScope;
import functions.BiContentSlot;
import lambda.ContinuationImpl;
import util.ReactiveFlow;

/** Starts the rewrite request in the view model's scope when the state is idle. */
public final class ObserveStateSuspend extends ContinuationImpl implements BiContentSlot {
    public final RewriteAction section;
    public final String query;
    public final State uiState;
    public final AiViewModel viewModel;

    public ObserveStateSuspend(AiViewModel viewModel, RewriteAction action, String query, State state, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.section = action;
        this.query = query;
        this.uiState = state;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // create copies the view model, action, query and state into a new instance tied to the
        // given continuation.
        return new ObserveStateSuspend(this.viewModel, this.section, this.query, this.uiState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // invoke runs the body of that fresh copy directly and returns Unit without waiting for
        // the launched request.
        ObserveStateSuspend observeStateSuspend = (ObserveStateSuspend) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        observeStateSuspend.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ReactiveFlow.throwOnFailure(result);
        // The state is read when the body runs; any value that is not an IdleState skips the
        // launch.
        if (((AiState) this.uiState.getValue()) instanceof IdleState) {
            CoroutineBuilders.launch(ViewModelKt.a(this.viewModel), null, null, new RewriteRequest(this.viewModel, this.query, this.section, null), 3);
        }
        return Unit.INSTANCE;
    }
}
