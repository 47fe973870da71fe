package ai.review.ui

data class SuccessResult(val text: String, val thinkingText: String?) : AiResult() {
    /**
     * thinkingText prints as "null" when absent.
     */
    override fun toString(): String = "Success(text=$text, thinkingText=$thinkingText)"
}
