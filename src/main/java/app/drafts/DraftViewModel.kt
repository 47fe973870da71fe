package app.drafts

import app.events.MultiTargetDispatcher
import base.ViewModelBase
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.first
import nortero.details.main.store.daos.DraftDao
import nortero.details.main.store.data.DraftWithHistory
import nortero.details.main.store.entities.Draft
import nortero.details.main.store.entities.DraftHistory
import textcounter.actions.ArticleFlowFactory
import textcounter.actions.DraftUpdate

/** The Drafts tab: the stored drafts, newest first, each with its history, and their actions. */
class DraftViewModel(val repository: DraftDao) : ViewModelBase() {

    val viewState: BehaviorRelay<ViewState> = BehaviorRelay.createDefault(ViewState())

    fun currentState(): ViewState = viewState.value!!

    /** Follows the stored drafts until the caller's scope ends. */
    suspend fun loadDrafts() {
        repository.getAllDrafts().collect { publish(it) }
    }

    /** Reads the stored drafts once. */
    suspend fun refresh() {
        publish(repository.getAllDrafts().first())
    }

    /** Each draft's history newest first, like the drafts. */
    private fun publish(drafts: List<DraftWithHistory>) {
        drafts.forEach { it.draftHistories = it.draftHistories.sortedByDescending(DraftHistory::createdAt) }
        viewState.accept(currentState().copy(drafts = drafts, noReports = drafts.isEmpty()))
    }

    /** Its history goes with it; the editor hears of it through [textcounter.actions.DeleteDraft]. */
    fun deleteDraft(draft: Draft) {
        delete(MultiTargetDispatcher(25, this, draft)) { it.copy(successDraftDeletion = true) }
    }

    fun deleteDraftHistory(history: DraftHistory) {
        delete(MultiTargetDispatcher(26, this, history)) { it.copy(successHistoryDeletion = true) }
    }

    private fun delete(source: MultiTargetDispatcher, success: (ViewState) -> ViewState) {
        disposables.add(Single.create(source).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ viewState.accept(success(currentState())) },
                { viewState.accept(currentState().copy(showError = true)) }))
    }

    /** The messages of the state were shown. */
    fun messageShown() {
        viewState.accept(currentState().copy(successDraftDeletion = false, successHistoryDeletion = false, showError = false))
    }

    /** Hands [text] to the editor as the text of the draft [draftId]. */
    fun editDraft(text: String, draftId: Long) {
        ArticleFlowFactory.cache.accept(DraftUpdate(text, draftId))
    }
}
