package app.events

import analytics.Analytics
import events.PreferenceChangeEvent
import textcounter.actions.ArticleFlowFactory
import textcounter.actions.DeleteDraft
import app.drafts.DraftViewModel
import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import app.drafts.DeleteClick
import app.drafts.EditClick
import app.drafts.EditFullClick
import app.drafts.ExportPdfClick
import app.drafts.FrequencyClick
import app.drafts.MoreStatsClick
import app.drafts.ReportAdapter
import app.drafts.ReportOrNativeAd
import app.drafts.ReportViewHolder
import app.drafts.ReportViewModel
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
 * ones are left out.
 */
class MultiTargetDispatcher(val kind: Int, val target: Any?, val argument: Any?) : SingleOnSubscribe<Any>, PopupMenu.OnMenuItemClickListener {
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
                val viewModel = owner as ReportViewModel
                val item = value as ReportOrNativeAd
                viewModel.reportDao.deleteReport(item.requireReport())
                emitter.onSuccess(true)
            }
        }
    }

    /**
     * Kind 27: an item of a note card's overflow menu (target the card's ReportViewHolder, argument
     * its ReportAdapter) sends the card's action, as its buttons do.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val holder = target as ReportViewHolder
        val adapter = argument as ReportAdapter
        val position = holder.adapterPosition
        // A holder that is no longer bound to a row sends nothing.
        if (position == -1) {
            return false
        }
        val action = when (item.itemId) {
            R.id.menu_note_edit -> EditClick(position)
            R.id.menu_note_edit_full -> EditFullClick(position)
            R.id.menu_note_more_stats -> MoreStatsClick(position)
            R.id.menu_note_frequency -> FrequencyClick(position)
            R.id.menu_note_export_pdf -> ExportPdfClick(position)
            R.id.menu_note_delete -> DeleteClick(position)
            else -> return false
        }
        adapter.clickEvents.accept(action)
        return true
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
