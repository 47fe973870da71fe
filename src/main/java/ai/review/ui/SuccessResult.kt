package ai.review.ui

data class SuccessResult(val text: String, val thoughtChain: String? = null) : AiState() {
    /**
     * thoughtChain prints as "null" when absent.
     */
    override fun toString(): String = "Success(text=$text, thoughtChain=$thoughtChain)"
}
