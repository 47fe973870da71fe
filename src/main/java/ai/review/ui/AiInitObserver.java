/*
 * A coroutine body, run as a LaunchedEffect block, that performs one of three state reactions
 * chosen by mode. Mode 0 reacts to an ErrorState2 init state: it shows its message through one
 * state, raises a flag state and logs an analytics event. Mode 1 copies a SuccessResult's text
 * into a state, but only while a flag state is false. Mode 2 launches a CoroutineTask for the view
 * model's text while the outcome is Loading. invoke builds a fresh copy through create, with the
 * same fields, and runs invokeSuspend on it.
 */
package ai.review.ui;

import analytics.Analytics;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.lifecycle.ViewModelKt;
import app.images.Unit;
import continuations.Continuation;
import coroutines.CoroutineBuilders;
import functions.BiContentSlot;
import lambdas.ContinuationImpl;
import prefs.PreferenceChangeEvent;
import reactive.ReactiveFlow;

public final class AiInitObserver extends ContinuationImpl implements BiContentSlot {
    /**
     * The four-argument constructor always sets 2; the five-argument one stores whatever mode it
     * is given.
     */
    public final int mode;

    public final MutableState state;
    /**
     * target and extra hold MutableStates in modes 0 and 1, but the view model and the text in
     * mode 2, so each cast below is valid only in its own mode.
     */
    public final Object target;
    public final Object extra;

    public AiInitObserver(AiViewModel viewModel, String text, MutableState state, Continuation completion) {
        super(2, completion);
        this.mode = 2;
        this.target = viewModel;
        this.extra = text;
        this.state = state;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.mode) {
            case 0: {
                ReactiveFlow.throwOnFailure(result);
                InitState value = (InitState) this.state.getValue();
                // Any other init state leaves both states untouched and logs nothing.
                if (value instanceof ErrorState2) {
                    ((MutableState) this.target).setValue(((ErrorState2) value).message);
                    ((MutableState) this.extra).setValue(Boolean.TRUE);
                    Analytics.logEvent(new PreferenceChangeEvent("ai_init_error_alert_shown"), null);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                ReactiveFlow.throwOnFailure(result);
                State current = this.state;
                // While the flag held in target is true, the text state keeps its old value even
                // after a SuccessResult arrives.
                if ((AiState) current.getValue() instanceof SuccessResult && !(Boolean) ((MutableState) this.target).getValue()) {
                    MutableState text = (MutableState) this.extra;
                    AiState value = (AiState) current.getValue();
                    text.setValue(((SuccessResult) value).text);
                }
                return Unit.INSTANCE;
            }
            default:
                ReactiveFlow.throwOnFailure(result);
                // Only the Loading outcome starts work; Idle and the result outcomes do nothing
                // here.
                if ((Outcome) this.state.getValue() instanceof Loading) {
                    AiViewModel viewModel = (AiViewModel) this.target;
                    String text = (String) this.extra;
                    // The task runs on the view model's own scope with the text, under task mode
                    // 0.
                    CoroutineBuilders.launch(ViewModelKt.a(viewModel), null, null, new CoroutineTask(viewModel, text, null, 0), 3);
                }
                return Unit.INSTANCE;
        }
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        switch (this.mode) {
            case 0:
                MutableState target0 = (MutableState)this.target;
                MutableState extra0 = (MutableState)this.extra;
                // The value argument is ignored; the copy shares the same three states, so it runs
                // the same reaction.
                return new AiInitObserver(this.state, target0, extra0, completion, 0);
            case 1:
                MutableState target1 = (MutableState)this.target;
                MutableState extra1 = (MutableState)this.extra;
                return new AiInitObserver(this.state, target1, extra1, completion, 1);
            default:
                // Mode 2 must use the four-argument constructor, which restores the view model,
                // the text and mode 2.
                return new AiInitObserver((AiViewModel)this.target, (String)this.extra, this.state, completion);
        }
    }

    @Override
    public final Object invoke(Object $this$LaunchedEffect, Object continuation) {
        switch (this.mode) {
            case 0:
                // Each call returns Unit, whatever invokeSuspend returns.
                AiInitObserver observer0 = (AiInitObserver)this.create($this$LaunchedEffect, (Continuation)continuation);
                Unit unit0 = Unit.INSTANCE;
                observer0.invokeSuspend(unit0);
                return unit0;
            case 1:
                AiInitObserver observer1 = (AiInitObserver)this.create($this$LaunchedEffect, (Continuation)continuation);
                Unit unit1 = Unit.INSTANCE;
                observer1.invokeSuspend(unit1);
                return unit1;
            default:
                AiInitObserver observer = (AiInitObserver)this.create($this$LaunchedEffect, (Continuation)continuation);
                Unit unit = Unit.INSTANCE;
                observer.invokeSuspend(unit);
                return unit;
        }
    }

    /**
     * Used for modes 0 and 1, where all three fields are MutableStates.
     */
    public AiInitObserver(MutableState state, MutableState target, MutableState extra, Continuation completion, int mode) {
        super(2, completion);
        this.mode = mode;
        this.state = state;
        this.target = target;
        this.extra = extra;
    }
}
