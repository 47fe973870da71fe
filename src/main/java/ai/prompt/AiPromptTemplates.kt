package ai.prompt

/** The text that goes to the on-device model, and the prompt of the action items. */
object AiPromptTemplates {

    /**
     * The first [maxParagraphs] non-blank paragraphs (lines) of [text], cut to at most [maxChars]
     * characters at a word's end: a small model's context holds no more.
     */
    @JvmStatic
    fun truncateForAnalysis(maxChars: Int, maxParagraphs: Int, text: String): String {
        val paragraphs = text.lines().map { it.trim() }.filter { it.isNotEmpty() }.take(maxParagraphs)
        val joined = paragraphs.joinToString("\n")
        if (joined.length <= maxChars) return joined
        val cut = joined.take(maxChars)
        return cut.substringBeforeLast(' ', cut).trimEnd()
    }

    /** Asks for the action items of [text], one per line. */
    @JvmStatic
    fun actionItemsPrompt(text: String): String =
        "Extract the action items (tasks to do) from the following text. Output ONLY the list, one item per line, each starting with \"- \". Do not use introductory phrases.\n\nText:\n$text"
}
