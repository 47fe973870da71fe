package ui.frequency

/** The whole-word match once the text's word counts are loaded: the count of [keyword]. */
class WordMatchCallback(
    private val model: FrequencyViewModel,
    private val keyword: String,
    private val caseSensitive: Boolean,
) : (Any?) -> Unit {

    override fun invoke(data: Any?) {
        model.findWordFrequency(keyword, caseSensitive)
    }
}
