package ai.review.ui;

import android.app.Application;
import android.content.Context;
import android.util.Log;
import com.google.mediapipe.tasks.genai.llminference.LlmInference;
import java.io.File;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class GeminiInferenceEngine {
    public LlmInference inference;

    // Whether the MediaPipe LLM native library can be used
    public static final Lazy<Boolean> isNativeAvailable$delegate = LazyKt.lazy(() -> {
        try {
            Class.forName("com.google.mediapipe.tasks.genai.llminference.LlmInference");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    });

    public final Context context;

    public GeminiInferenceEngine(Application context) {
        this.context = context;
    }

    /**
     * Returns false without touching inference when the native library or the model file is
     * missing.
     */
    public final boolean loadModel(String path) {
        if (!(Boolean)isNativeAvailable$delegate.getValue()) {
            Log.e("GeminiInferenceEngine", "MediaPipe LLM native library not available on this device");
            return false;
        } else if (!new File(path).exists()) {
            return false;
        } else {
            try {
                Context appContext = this.context;

                LlmInference.LlmInferenceOptions options = LlmInference.LlmInferenceOptions.builder()
                        .setModelPath(path)
                        .build();

                this.inference = LlmInference.createFromOptions(appContext, options);

                return true;
            } catch (Exception throwable) {
                // A failed load clears any previously set inference before rethrowing, so callers
                // never see the old model after a failed switch.
                this.inference = null;
                throw throwable;
            }
        }
    }
}
