package app.editor2

import base.ViewModelBase
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function4
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.schedulers.Schedulers
import textcounter.actions.ArticleFlowFactory
import textcounter.actions.DeleteDraft
import textcounter.actions.DraftSaved
import textcounter.actions.DraftUpdate
import textcounter.actions.TextStatsTask
import nortero.details.main.store.daos.DraftDao
import nortero.details.main.store.daos.FoldersDao
import nortero.details.main.store.daos.ReportDao
import nortero.details.main.store.entities.Report
import java.util.Stack
import kotlinx.coroutines.rx2.asObservable
import java.util.concurrent.TimeUnit

class EditorViewModel(
    val reportDao: ReportDao,
    val draftDao: DraftDao,
    val foldersDao: FoldersDao
) : ViewModelBase() {

    private var searchDisposable: Disposable? = null
    /** The id of the note open in the editor: a save updates it. */
    var noteId: Int? = null
    /** The default folder's name (folder ids are names). */
    var currentFolderId: String? = null
    private var lastText: String? = null
    /**
     * DeleteDraft clears draftId; DraftSaved stamps lastUpdatedTime with the current time.
     */
    @JvmField
    val draftState = DraftState(null, null, 0)


    private val inputRelay = PublishRelay.create<String>()

    private val searchRelay = PublishRelay.create<String>()
    private val statusRelay = PublishRelay.create<Any>()
    val navigationRelay = PublishRelay.create<Any>()
    val stateRelay = BehaviorRelay.create<ViewState>()
    @JvmField
    val pendingItems = ArrayList<Any>()
    val textRelay = PublishRelay.create<String>()
    val countRelay = BehaviorRelay.create<Pair<Int, Int>>()
    @JvmField
    val backStack = Stack<String>()
    @JvmField
    val redoStack = Stack<String>()
    /** String resources of messages for the screen (draft saved or updated). */
    val messages = PublishRelay.create<Int>()
    val savedRelay = PublishRelay.create<Boolean>()
    val updatedRelay = PublishRelay.create<Boolean>()
    /** The number of notes after a save. */
    val noteCountRelay = BehaviorRelay.create<Int>()
    /** One-off requests to the screen (OpenFrequencyScreen). */
    @JvmField
    val effects = PublishRelay.create<Any>()
    @JvmField
    var pendingUpdate: Report? = null
    @JvmField
    var previousText: String? = null

    init {
        // Pushed before anything can call currentState(), which asserts the value is non-null.
        stateRelay.accept(ViewState())

        // Default folder id is loaded on the io scheduler
        // (set on the main thread, and not while a note is open: that note keeps its folder)
        val folderObserver = foldersDao.getDefaultFolderId().asObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ folderId: String -> if (noteId == null) currentFolderId = folderId }, Functions.ON_ERROR_MISSING)
        disposables.add(folderObserver)

        disposables.add(ArticleFlowFactory.create(DeleteDraft::class.java, AndroidSchedulers.mainThread()).subscribe { draftState.draftId = null })
        disposables.add(ArticleFlowFactory.create(DraftUpdate::class.java, AndroidSchedulers.mainThread()).subscribe(ViewModelConsumer(this, 1)))
        disposables.add(ArticleFlowFactory.create(DraftSaved::class.java, AndroidSchedulers.mainThread()).subscribe { draftState.lastUpdatedTime = System.currentTimeMillis() })

        // Text changes are handled after 500 ms without input, on the main thread. A text equal to
        // the last one handled is skipped, which ends the blank branch's feedback into textRelay.
        disposables.add(
            textRelay.debounce(500L, TimeUnit.MILLISECONDS).distinctUntilChanged().observeOn(AndroidSchedulers.mainThread()).subscribe(
                { text: String ->
                    search(text, false)
                }, Functions.ON_ERROR_MISSING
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

    fun pushToBackStack(s: String) = pushHistory(s)

    /**
     * Saves [report] through [ReportSaveTask]: an update (kind 0) when [update], else an insert;
     * [ViewModelCallback] 0/1 (update) or 2/3 (insert) hears the result on the main thread.
     */
    fun saveReport(report: Report, update: Boolean) {
        if (update) pendingUpdate = report
        val done = ViewModelCallback(this, if (update) 0 else 2)
        val failed = ViewModelCallback(this, if (update) 1 else 3)
        disposables.add(Single.create(ReportSaveTask(this, report, if (update) 0 else 1))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ done.invoke(it) }, { failed.invoke(it) }))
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
            it.dispose()
        }

        // Each statistic is computed on the computation scheduler and the results are combined
        val computation = Schedulers.computation()
        val t1 = Single.fromCallable(TextStatsTask(text, 4)).subscribeOn(computation)
        val t2 = Single.fromCallable(TextStatsTask(text, 3)).subscribeOn(computation)
        val t3 = Single.fromCallable(TextStatsTask(text, 1)).subscribeOn(computation)
        val t4 = Single.fromCallable(TextStatsTask(text, 2)).subscribeOn(computation)
        // The combiner builds a report of the text with its words, characters, paragraphs and
        // sentences, so this emits once all four tasks finish.
        val stats = Single.zip(t1, t2, t3, t4, Function4 { words: Any, characters: Any, paragraphs: Any, sentences: Any ->
            Report(null, text, words.toString(), characters.toString(), paragraphs.toString(), sentences.toString(), System.currentTimeMillis(), null, null)
        })
            .observeOn(AndroidSchedulers.mainThread())
        // State is read when results arrive, so fields changed meanwhile are kept and only
        // report and reportText are replaced.
        val observer = ConsumerSingleObserver<Report>({ report: Report ->
            stateRelay.accept(currentState().copy(report = report, reportText = text))
        }, Functions.ON_ERROR_MISSING)
        stats.subscribe(observer)
        // Kept so the next search disposes it before starting another run.
        searchDisposable = observer
    }

    fun currentState(): ViewState {
        return stateRelay.value!!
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
