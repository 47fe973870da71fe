package ai.review.ui;

// Enum representing specific text rewriting tasks
public enum RewriteAction {
    /**
     * The constants reach AiActionPanel through PromptSection.
     */
    SUMMARIZE,
    ACTION_ITEMS,
    POLISH,
    EXPAND,
    /** The rewrite prompt of GenerateTextJob, which Polish uses. */
    REWRITE,
    SHORTEN
}
