// Stand-in for MediaPipe's on-device LLM runtime (com.google.mediapipe:tasks-genai is not usable here):
// it opens only a model file that exists, and answers from the prompt it is given by simple text
// rules (the task named in the prompt's first line, applied to the text after "Text:").
package com.google.mediapipe.tasks.genai.llminference;

import android.content.Context;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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

    public String generateResponse(String prompt) {
        return answer(prompt);
    }

    /** Streams the answer word by word on the calling thread; the last call has done = true. */
    public void generateResponseAsync(String prompt, ProgressListener<String> listener) {
        Matcher m = Pattern.compile("\\S+\\s*").matcher(answer(prompt));
        while (m.find()) {
            listener.run(m.group(), false);
        }
        listener.run("", true);
    }

    private static final Pattern CUE = Pattern.compile(
            "\\b(need to|needs to|must|should|have to|has to|remember to|don't forget|todo|to do|call|send|buy|book|email|finish|schedule|check|ask|review|pay|prepare|submit)\\b",
            Pattern.CASE_INSENSITIVE);
    private static final Pattern FILLER = Pattern.compile(
            "\\b(really|very|just|basically|actually|quite|simply|literally|totally|in order)\\s+",
            Pattern.CASE_INSENSITIVE);
    private static final String[][] LONG_FORMS = {
            {"can't", "cannot"}, {"won't", "will not"}, {"n't", " not"}, {"'re", " are"}, {"'ll", " will"},
            {"'ve", " have"}, {"'m", " am"}, {"e.g.", "for example"}, {"i.e.", "that is"}, {"etc.", "and so on"},
            {" & ", " and "}, {"w/ ", "with "}, {"asap", "as soon as possible"}, {"btw", "by the way"}};

    /**
     * Where the real runtime feeds the whole prompt to the model, the text here runs from after
     * the "Text:" line to a trailing "(Variation:" note; e.g. "Shorten this\nText:\nIt is really
     * very good." loses its filler words and gives "It is good."
     */
    private static String answer(String prompt) {
        String task = prompt.split("\n", 2)[0].toLowerCase(Locale.ROOT);
        int start = prompt.indexOf("Text:\n");
        String text = start < 0 ? prompt : prompt.substring(start + 6);
        int end = text.lastIndexOf("\n\n(Variation:");
        if (end >= 0) text = text.substring(0, end);
        text = text.trim();
        List<String> sentences = new ArrayList<>();
        for (String s : text.split("(?<=[.!?])\\s+|\\n+")) {
            if (!s.trim().isEmpty()) sentences.add(s.trim());
        }
        StringBuilder out = new StringBuilder();
        // Instead of generated text, a sentence is kept only if it has a cue word: "Call the bank.
        // Nice day." gives "- Call the bank."
        if (task.contains("action items")) {
            for (String s : sentences) {
                if (CUE.matcher(s).find()) out.append("- ").append(s.replaceAll("^[-*\\s]+", "")).append('\n');
            }
        } else if (task.startsWith("summarize")) {
            // The first sentence of each paragraph: the prompt writes one paragraph a line.
            for (String paragraph : text.split("\\n")) {
                String first = paragraph.trim().split("(?<=[.!?])\\s+", 2)[0];
                if (!first.isEmpty()) out.append(first).append(' ');
            }
        } else if (task.startsWith("shorten")) {
            out.append(FILLER.matcher(text).replaceAll(""));
        } else if (task.startsWith("expand")) {
            out.append(longForms(text));
        } else {
            // Rewrite: long forms, one space between words, each sentence capitalised and ended.
            for (String s : sentences) {
                String t = longForms(s).replaceAll("\\s+", " ").replaceAll("\\bi\\b", "I");
                t = Character.toUpperCase(t.charAt(0)) + t.substring(1);
                out.append(t).append(t.matches(".*[.!?]$") ? " " : ". ");
            }
        }
        return out.toString().trim();
    }

    private static String longForms(String s) {
        for (String[] pair : LONG_FORMS) {
            s = s.replace(pair[0], pair[1]);
        }
        return s;
    }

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
