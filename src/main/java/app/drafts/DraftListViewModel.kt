package app.drafts

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.DraftHistoryItemBinding
import app.binding.DraftItemBinding
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.disposables.CompositeDisposable
import nortero.details.main.R
import nortero.details.main.store.data.DraftWithHistory
import sections.SectionedAdapter

/**
 * The drafts list: each draft is a section row ([DraftViewHolder]) and its history entries are the
 * child rows ([DraftViewHolder2]) shown while the section is expanded. The rows' clicks become
 * [DraftAction]s on [actions]; their subscriptions are kept in [disposables].
 *
 * Header rows (the ad rows of the free plan) are left out with the ads, so [isPremium] changes
 * nothing that shows.
 */
class DraftListViewModel(@JvmField val disposables: CompositeDisposable, var isPremium: Boolean) : SectionedAdapter() {

    @JvmField
    val actions: PublishRelay<DraftAction> = PublishRelay.create()

    var drafts: List<DraftWithHistory> = emptyList()
        private set

    /** Shows [list]; the drafts that were expanded stay expanded wherever they move to. */
    fun submitList(list: List<DraftWithHistory>) {
        val expanded = drafts.filterIndexed { i, _ -> expandedStates.get(i) != 0 }.map { it.draft.id }.toSet()
        expandedStates.clear()
        list.forEachIndexed { i, item -> if (item.draft.id in expanded) expandedStates.put(i, 1) }
        drafts = list
        notifyDataSetChanged()
    }

    /** Expands or collapses the history of the draft row at [position]. */
    fun selectItem(position: Int) {
        toggleSection(position)
    }

    override fun getSectionCount(): Int = drafts.size

    override fun getItemCountInSection(section: Int): Int = drafts[section].draftHistories.size

    override fun hasHeader(section: Int): Boolean = false

    override fun bindSectionHolder(holder: RecyclerView.ViewHolder, sectionIndex: Int) {
        val item = drafts[sectionIndex]
        val binding = (holder as DraftViewHolder).binding
        holder.itemView.tag = item.draft
        binding.tvDraftText.text = item.draft.draftData.text
        binding.tvDraftDate.text = formatDate(holder.itemView, item.draft.lastUpdatedAt)
        binding.ibFrequency.visibility = if (item.draftHistories.isEmpty()) View.INVISIBLE else View.VISIBLE
        binding.ibFrequency.rotation = if (expandedStates.get(sectionIndex) != 0) 180f else 0f
    }

    override fun bindChild(holder: RecyclerView.ViewHolder, sectionIndex: Int, itemIndex: Int) {
        val parent = drafts[sectionIndex]
        val history = parent.draftHistories[itemIndex]
        val binding = (holder as DraftViewHolder2).binding
        holder.itemView.tag = history
        holder.itemView.setTag(R.id.parent_draft, parent)
        binding.tvHistoryText.text = history.text
        binding.tvHistoryDate.text = formatDate(holder.itemView, history.createdAt)
    }

    override fun bindHeader(holder: RecyclerView.ViewHolder, sectionIndex: Int) {}

    override fun createSectionViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        DraftViewHolder(this, DraftItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun createChildViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        DraftViewHolder2(this, DraftHistoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun createHeaderViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        throw IllegalStateException("The drafts list has no header rows.")

    private fun formatDate(view: View, time: Long): String =
        DateUtils.formatDateTime(view.context, time, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME)
}
