// Stand-in for MediaPipe's streaming callback of the on-device LLM runtime
// (com.google.mediapipe:tasks-genai): receives each part of an answer, then done = true.
package com.google.mediapipe.tasks.genai.llminference;

public interface ProgressListener<OutputT> {
    void run(OutputT partialResult, boolean done);
}
