package app.events

import analytics.Analytics
import events.PreferenceChangeEvent
import textcounter.actions.ArticleFlowFactory
import textcounter.actions.DeleteDraft
import app.drafts.DraftViewModel
//import app.drafts.ReportOrNativeAd
//import app.drafts.ReportViewModel
import app.editor2.EditorViewModel
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import kotlin.jvm.internal.Ref
import nortero.details.main.R
import nortero.details.main.store.entities.Draft
import nortero.details.main.store.entities.DraftHistory

/**
 * One class implements many single-method callbacks. In methods that switch on kind, kind picks
 * the branch, and target and argument are cast to whatever that branch expects. A kind paired with
 * objects of the wrong types fails with ClassCastException only when the callback fires.
 *
 * Only the app's callbacks are kept: the ad SDK, media player, WorkManager and coroutine bridge
 * ones are left out, and so is the popup menu listener (kind 27), whose body is missing.
 */
class MultiTargetDispatcher(val kind: Int, val target: Any?, val argument: Any?) : SingleOnSubscribe<Any> {
    override fun subscribe(emitter: SingleEmitter<Any>) {
        val kind = this.kind
        val value = argument
        val owner = target
        when (kind) {
            25 -> {
                val viewModel = owner as DraftViewModel
                val draft = value as Draft
                // Deletion runs before the DeleteDraft event is published and before success is
                // reported.
                viewModel.repository.deleteDraft(draft)
                val events = ArticleFlowFactory.cache
                val event = DeleteDraft(draft.id)
                ArticleFlowFactory.cache.accept(event)
                emitter.onSuccess(true)
            }
            26 -> {
                val viewModel = owner as DraftViewModel
                val history = value as DraftHistory
                viewModel.repository.deleteDraftHistory(history)
                emitter.onSuccess(true)
            }
            else -> {
                // (joins with the notes tab: ReportViewModel)
                /*
                val viewModel = owner as ReportViewModel
                val item = value as ReportOrNativeAd
                viewModel.repository.deleteReport(item.requireReport())
                emitter.onSuccess(true)
                */
            }
        }
    }

    fun showDraftSaveResult() {
        val isNew = target as Ref.BooleanRef
        val messages = (argument as EditorViewModel).messages
        // Each call logs exactly one event and shows one message: save for a new draft, update
        // otherwise.
        if (isNew.element) {
            Analytics.logEvent(PreferenceChangeEvent("draft_save"), null)
            messages.accept(R.string.draft_saved)
            return
        }
        Analytics.logEvent(PreferenceChangeEvent("draft_update"), null)
        messages.accept(R.string.draft_updated)
    }
}
