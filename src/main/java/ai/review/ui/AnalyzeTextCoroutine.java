/*
 * Three coroutine bodies that share a view model and a text, chosen by mode. Mode 0 validates the
 * text: blank text puts an ErrorState2 saying "No text to analyze" into the view model's analysis
 * holder, and any other text launches a BackgroundJob on the view model's scope. Mode 1 asks the
 * engine's loaded LlmInference for a response to the text. Mode 2 returns a flow built from a
 * GenerationTask over the engine and the text. create copies both fields into a new instance with
 * the same mode, and invoke runs that copy.
 */
package ai.review.ui;

import androidx.lifecycle.ViewModelKt;
import app.events.GenerationTask;
import app.images.Unit;
import benefit.Texts;
import com.google.mediapipe.tasks.genai.llminference.LlmInference;
import continuations.Continuation;
import coroutines.CoroutineBuilders;
import flow.sharing.Flows;
import flow.sharing.StateHolder;
import functions.BiContentSlot;
import lambdas.ContinuationImpl;
import reactive.ReactiveFlow;

public final class AnalyzeTextCoroutine extends ContinuationImpl implements BiContentSlot {
    public final AiViewModel viewModel;
    public final String text;

    public final int mode;

    public AnalyzeTextCoroutine(AiViewModel viewModel, String text, Continuation completion, int mode) {
        super(2, completion);
        this.mode = mode;
        this.viewModel = viewModel;
        this.text = text;
    }

    /**
     * Mode 0 returns Unit and drops invokeSuspend's result. Modes 1 and 2 pass it back, so the
     * caller receives the response string or the flow.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        Object value;
        switch (this.mode) {
            case 0:
                AnalyzeTextCoroutine task = (AnalyzeTextCoroutine)this.create(p1, (Continuation)p2);
                value = Unit.INSTANCE;
                task.invokeSuspend(value);
                break;
            case 1:
                value = ((AnalyzeTextCoroutine)this.create(p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
                break;
            default:
                value = ((AnalyzeTextCoroutine)this.create(p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
        }

        return value;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        switch (this.mode) {
            case 0: {
                ReactiveFlow.throwOnFailure($result);
                boolean blank = Texts.isBlank(this.text);
                AiViewModel model = this.viewModel;
                StateHolder analysisState = model._analysisQueue;
                // A text of only whitespace counts as blank, so it also ends in the error state
                // and launches no job.
                if (blank) {
                    ErrorState2 error = new ErrorState2("No text to analyze");
                    // No job is launched in this branch, so the error state stays until something
                    // else updates the holder.
                    analysisState.update(null, error);
                } else {
                    analysisState.getValue();
                    CoroutineBuilders.launch(ViewModelKt.a(model), null, null, new BackgroundJob(model, null, 0), 3);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                ReactiveFlow.throwOnFailure($result);
                GeminiInferenceEngine engine = this.viewModel.inferenceEngine;
                LlmInference inference = engine.inference;
                // inference is null until a model loads and becomes null again after a failed
                // load, so this returns null when no model is ready.
                return inference != null ? inference.generateResponse(this.text) : null;
            }
            default: {
                ReactiveFlow.throwOnFailure($result);
                GeminiInferenceEngine engine = this.viewModel.inferenceEngine;
                // The flow is only built here; generation waits until something collects it.
                return Flows.create(new GenerationTask(engine, this.text, null, 1));
            }
        }
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        switch (this.mode) {
            case 0:
                String text0 = this.text;
                return new AnalyzeTextCoroutine(this.viewModel, text0, completion, 0);
            case 1:
                String text1 = this.text;
                return new AnalyzeTextCoroutine(this.viewModel, text1, completion, 1);
            default:
                String text2 = this.text;
                return new AnalyzeTextCoroutine(this.viewModel, text2, completion, 2);
        }
    }
}
