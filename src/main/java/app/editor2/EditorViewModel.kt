package app.editor2

import fb.ViewModelBase
import textcounter.actions.DeleteDraft
import textcounter.actions.DraftSaved
import textcounter.actions.RxBus
import textcounter.actions.TextStatsTask
import t4.t1_2
import nortero.details.main.store.daos.DraftDao
import nortero.details.main.store.daos.FoldersDao
import nortero.details.main.store.daos.ReportDao
import java.util.Stack

class EditorViewModel(
    private val reportDao: ReportDao,
    private val draftDao: DraftDao,
    private val foldersDao: FoldersDao
) : ViewModelBase() {

    private var searchDisposable: f8.e? = null
    private var selectedIndex: Int? = null
    private var lastText: String? = null
    /**
     * DeleteDraft clears draftId; DraftSaved stamps lastUpdatedTime with the current time.
     */
    private val draftState = DraftState(null, null, 0)


    private val inputRelay = j6.e<String>()

    private val searchRelay = j6.e<String>()
    private val statusRelay = j6.e<Any>()
    private val navigationRelay = j6.e<Any>()
    private val stateRelay = j6.c_2<ViewState>()
    private val pendingItems = ArrayList<Any>()
    private val textRelay = j6.e<String>()
    private val countRelay = j6.c_2<Pair<Int, Int>>()
    private val backStack = Stack<String>()
    private val redoStack = Stack<String>()

    init {
        // Pushed before anything can call currentState(), which asserts the value is non-null.
        stateRelay.accept(ViewState())

        // Default folder id is loaded on the io scheduler
        val folderObserver = j8.c_2({ folderId: Int -> selectedIndex = folderId }, a8.d_2.e)
        e8.d_2(foldersDao.getDefaultFolderId().e(q8.e.b)).c(folderObserver)
        disposables.a(folderObserver)

        disposables.a(RxBus.listen(DeleteDraft::class.java) { draftState.draftId = null })
        disposables.a(RxBus.listen(DraftSaved::class.java) { draftState.lastUpdatedTime = System.currentTimeMillis() })

        // Text changes are handled after 500 ms without input
        disposables.a(
            f8.k(textRelay, 0).a(500L).c(
                { text: String ->
                    search(text, false)
                }, a8.d_2.e
            )
        )
    }

    fun pushHistory(s: String) {
        // History holds at most 100 entries. At 100, index 0 (the oldest) is removed before
        // pushing, so the size stays 100.
        if (backStack.size < 100) {
            backStack.push(s)
        } else {
            backStack.removeAt(0)
            backStack.push(s)
        }
        updateCounts()

    }

    fun search(text: String, syncedText: Boolean) {
        val trimmed = text.trim().length
        // Blank or whitespace-only text clears the report and skips the same-text check.
        if (trimmed == 0) {
            stateRelay.accept(
                ViewState(
                    report = null,
                    reportText = text
                )
            )

            textRelay.accept(text)
            return
        }
        if (currentState().reportText == text) {
            // Same text as the current state, nothing to recompute
            return
        }
        // The debounced call passes false, so only synced text is fed back into textRelay.
        if (syncedText) {
            textRelay.accept(text)
        }

        searchDisposable?.let {
            z7.a_2.a(it)
        }

        // Each statistic is computed on the computation scheduler and the results are combined
        val computation = q8.e.a
        val t1 = g8.d_2(TextStatsTask(text, 4), 2).P(computation)
        val t2 = g8.d_2(TextStatsTask(text, 3), 2).P(computation)
        val t3 = g8.d_2(TextStatsTask(text, 1), 2).P(computation)
        val t4 = g8.d_2(TextStatsTask(text, 2), 2).P(computation)
        // The combiner ignores the four results and returns the input text, so this emits once all
        // four tasks finish.
        val stats = t1_2.Y(t1, t2, t3, t4, { _: Any, _: Any, _: Any, _: Any -> text })
            .H(v7.b_2.a())
        // State is read when results arrive, so fields changed meanwhile are kept and only
        // reportText is replaced.
        val observer = f8.e({ _: Any ->
            stateRelay.accept(currentState().copy(reportText = text))
        }, 1)
        stats.N(observer)
        // Kept so the next search passes it to z7.a_2.a before starting another run.
        searchDisposable = observer
    }

    fun currentState(): ViewState {
        return stateRelay.a.get()!!
    }

    /**
     * Emits (undo, redo) sizes. A single history entry that is empty or equals the shown text
     * counts as zero, e.g. ["abc"] with reportText "abc" gives (0, redo size).
     */
    fun updateCounts() {
        var curr = false
        if(backStack.size == 1){
            curr = (backStack.peek().isEmpty())
        }
        val reportText =  currentState().reportText
        if(!curr){
            curr = if(backStack.size == 1) {
                (backStack.peek() == reportText)
            }else{
                false
            }
        }
        if(!curr){
            countRelay.accept(Pair(backStack.size, redoStack.size))
        }else{
            countRelay.accept(Pair(0, redoStack.size))
        }
    }
}
