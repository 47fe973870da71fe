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
    public static final Lazy<Boolean> nativeAvailability = LazyKt.lazy(() -> {
        try {
            Class.forName("com.google.mediapipe.tasks.genai.llminference.LlmInference");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    });

    /** The check's answer, read by the Kotlin callers as GeminiInferenceEngine.isNativeAvailable. */
    public static final boolean isNativeAvailable = nativeAvailability.getValue();

    public final Context context;

    public GeminiInferenceEngine(Application context) {
        this.context = context;
    }

    /**
     * Returns false without touching inference when the native library or the model file is
     * missing.
     */
    public final boolean loadModel(String path) {
        if (!isNativeAvailable) {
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

                // The model loaded before is closed first, so loading another one leaks none.
                if (this.inference != null) {
                    this.inference.close();
                }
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

    /** Whether a model is loaded. */
    public final boolean isActive() {
        return this.inference != null;
    }

    /** Loads the model file in place of the one loaded before, which is closed first. */
    public final boolean init(File file) {
        if (this.inference != null) {
            this.inference.close();
            this.inference = null;
        }
        return loadModel(file.getAbsolutePath());
    }
}
