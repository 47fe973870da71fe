/*
 * Holds a model repository, an inference engine and three state flows (status, generation and
 * result), each started at a fixed initial value and wrapped for readers. A static helper counts
 * successful inferences in shared preferences, and the cleanup override closes the loaded model.
 */
package ai.review.ui;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.mediapipe.tasks.genai.llminference.LlmInference;

/** ViewModel managing the AI model and inference state. */
public final class AiViewModel extends fb.h_2 {
    public final ModelRepository modelDownloader;
    public final GeminiInferenceEngine inferenceEngine;

    /**
     * Each flow has a wrapped companion field, and AiPanel reads the companion status rather than
     * statusFlow.
     */
    public final w9.z0_2 statusFlow;
    public final w9.l0_2 status;

    public final w9.z0_2 generationFlow;
    public final w9.l0_2 generation;

    public final w9.z0_2 resultFlow;
    public final w9.l0_2 result;

    public final b0.f_2 preferences;

    public AiViewModel(Application application) {
        super();
        application.getClass();
        this.modelDownloader = new ModelRepository(application);
        this.inferenceEngine = new GeminiInferenceEngine(application);

        this.statusFlow = w9.m_2.c(InitialStatus.instance);
        this.status = new w9.l0_2(this.statusFlow);

        this.generationFlow = w9.m_2.c(Loading.INSTANCE);
        this.generation = new w9.l0_2(this.generationFlow);

        this.resultFlow = w9.m_2.c(IdleState.instance);
        this.result = new w9.l0_2(this.resultFlow);

        this.preferences = new b0.f_2(application);
    }

    /**
     * Reads pref_ai_trial_usage_count with a default of 0 and stores it plus one, so the first
     * call saves 1 and the next saves 2. apply does not wait for the disk write to finish.
     */
    public static final void recordInferenceSuccess(AiViewModel viewModel) {
        b0.f_2 preferences = viewModel.preferences;
        int usageCount = preferences.a.getInt("pref_ai_trial_usage_count", 0);
        SharedPreferences.Editor editor = preferences.a.edit();
        editor.putInt("pref_ai_trial_usage_count", usageCount + 1);
        editor.apply();
        f4.b_2.D(new f7.b_2("inference_success"), null);
    }

    @Override
    public final void d() {
        super.d();
        GeminiInferenceEngine inferenceEngine = this.inferenceEngine;
        try {
            LlmInference llmInference = inferenceEngine.llmInference;
            if (llmInference != null) {
                llmInference.close();
            }
        } catch (Exception e) {
            // Failures while closing the model are ignored.
        }
        inferenceEngine.llmInference = null;
    }
}
