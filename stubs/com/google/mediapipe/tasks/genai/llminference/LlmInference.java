// Stand-in for MediaPipe's on-device LLM runtime (com.google.mediapipe:tasks-genai is not usable here):
// it opens only a model file that exists.
package com.google.mediapipe.tasks.genai.llminference;

import android.content.Context;
import java.io.File;

public final class LlmInference implements AutoCloseable {
    private final File modelFile;

    private LlmInference(File modelFile) {
        this.modelFile = modelFile;
    }

    public static LlmInference createFromOptions(Context context, LlmInferenceOptions options) {
        File file = new File(options.modelPath);
        if (!file.isFile()) {
            throw new IllegalStateException("Model file not found: " + options.modelPath);
        }
        return new LlmInference(file);
    }

    @Override
    public void close() {}

    public static final class LlmInferenceOptions {
        final String modelPath;

        private LlmInferenceOptions(String modelPath) {
            this.modelPath = modelPath;
        }

        public static Builder builder() {
            return new Builder();
        }

        public static final class Builder {
            private String modelPath;

            public Builder setModelPath(String modelPath) {
                this.modelPath = modelPath;
                return this;
            }

            public LlmInferenceOptions build() {
                return new LlmInferenceOptions(modelPath);
            }
        }
    }
}
