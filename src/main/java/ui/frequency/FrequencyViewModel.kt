package ui.frequency

import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * The word frequency screen's counts. Its work is RxJava 3 (the screen's RxBinding streams), so it
 * keeps its own [disposables] rather than being a base.ViewModelBase.
 */
class FrequencyViewModel : ViewModel() {

    val disposables = CompositeDisposable()

    private val states = BehaviorSubject.create<ViewState>()

    /** The result to show: the keyword's count first, then (whole-word match) the top five words. */
    val viewState: Observable<ViewState> get() = states

    /** The word counts of the text (TextStatsTask type 0), kept once the whole-word match has loaded them. */
    var wordData: FrequencyResult? = null

    /** The count of a simple or pattern match. */
    fun showCount(count: Int) {
        states.onNext(ViewState(listOf(count), count))
    }

    /** A count that failed (an invalid pattern, say): nothing to show. */
    fun showError(error: Throwable) {
        error.printStackTrace()
        states.onNext(ViewState(null, null))
    }

    /**
     * The count of [keyword] as a whole word of [wordData], exact or ignoring case, followed by the
     * five most frequent words as "word - count".
     */
    fun findWordFrequency(keyword: String, caseSensitive: Boolean) {
        val data = wordData ?: return
        val count: Int
        val topWords: List<Pair<String, Int>>
        if (caseSensitive) {
            count = data.wordCounts[keyword] ?: 0
            topWords = data.wordCounts.toList()
        } else {
            count = data.lowerCaseCounts[keyword.lowercase()]?.second ?: 0
            topWords = data.lowerCaseCounts.values.toList()
        }
        states.onNext(ViewState(listOf(count) + topWords.take(5).map { "${it.first} - ${it.second}" }, count))
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
