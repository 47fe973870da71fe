package ui.frequency

/**
 * One callback of the frequency counts, picked by mode: 0 shows a simple or pattern match count, 1
 * keeps the text's word counts (whole-word match), 2 and 3 take a failed whole-word or pattern count.
 */
class FrequencyCallback(private val model: FrequencyViewModel, private val mode: Int) : (Any?) -> Unit {

    override fun invoke(data: Any?) {
        when (mode) {
            0 -> model.showCount(data as Int)
            1 -> model.wordData = data as FrequencyResult
            else -> model.showError(data as Throwable)
        }
    }
}
