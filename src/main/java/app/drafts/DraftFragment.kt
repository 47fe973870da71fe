/*
 * Shows the user's drafts in a RecyclerView and turns taps on list rows into edits or deletions.
 * onCreateView inflates the binding. onViewCreated builds the view model on the draft DAO, wires
 * the adapter, subscribes render to the view model's state stream and onAction to the adapter's
 * action stream, then starts loading. render feeds the state into the list and the empty-state
 * text, and shows at most one toast per state, which it reports back through messageShown. Edit
 * actions pass text through the view model either to the first tab or to EditActivity.
 */
package app.drafts

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.TabLayoutHolder
import base.ActivityOwner
import base.BaseFragment
import base.ViewModelBase
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nortero.details.main.R
import nortero.details.main.feature.edit.EditActivity
import nortero.details.main.feature.main.MainActivity
import nortero.details.main.store.ReportDatabase

class DraftFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null outside the view's lifetime;
     * render returns early in that case.
     */
    private var binding: TabLayoutHolder? = null
    private lateinit var viewModel: DraftViewModel
    var adapter: DraftListViewModel? = null

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {

        val holder = TabLayoutHolder.inflate(inflater, container)
        binding = holder
        return holder.root as FrameLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun getViewModel(): ViewModelBase = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val factory = DraftViewModelFactory(
            ReportDatabase.getInstance(activity?.applicationContext!!).draftDao())

        // Assigned before super.onViewCreated, so anything the base class reads through
        // getViewModel there finds it set; reading a lateinit before assignment throws.
        viewModel = ViewModelProvider(viewModelStore, factory)[DraftViewModel::class]

        super.onViewCreated(view, savedInstanceState)

        // The host activity must implement ActivityOwner, or this cast throws ClassCastException.
        adapter = DraftListViewModel(disposables, (activity as ActivityOwner).isPremium())
        binding!!.rvDrafts.layoutManager = LinearLayoutManager(requireContext())
        binding!!.rvDrafts.adapter = adapter
        // observeOn moves state delivery to the main thread, because render touches views.
        viewDisposables.add(viewModel.viewState.observeOn(AndroidSchedulers.mainThread()).subscribe(::render))
        viewDisposables.add(adapter!!.actions.subscribe(::onAction))

        // Drafts load in fragmentScope, while the refresh below runs separately on the IO
        // dispatcher of lifecycleScope.
        fragmentScope.launch { viewModel.loadDrafts() }

        (activity as MainActivity).refreshState()

        // checkNotNull throws if the preference store is null; skip(1) drops each stream's first
        // value so only later ones reach the renderer.
        checkNotNull((activity as MainActivity).preferenceStore).getEntry("h_pre_p").subject.skip(1)
            .subscribe(ViewRenderer(this@DraftFragment, 0)).let {

            // These preference subscriptions go into disposables, while the state and action
            // subscriptions above go into viewDisposables.
            disposables.add(it)
        }

        checkNotNull((activity as MainActivity).preferenceStore).getEntry("h_s_p").subject.skip(1)
            .subscribe(ViewRenderer(this@DraftFragment, 1)).let {
            disposables.add(it)
        }

        lifecycleScope.launch(Dispatchers.IO) { viewModel.refresh() }
    }

    private fun render(state: ViewState) {
        val binding = binding ?: return
        // A null list leaves the adapter's current list in place.
        state.drafts?.let { adapter?.submitList(it) }
        binding.tvNoDrafts.visibility = if (state.noReports) View.VISIBLE else View.GONE
        // Only one message is shown, checked in this order. For example, with both
        // successDraftDeletion and showError set, only draft_deleted appears. With none set, the
        // method returns before the toast, so messageShown is not called.
        val message = when {
            state.successDraftDeletion -> R.string.draft_deleted
            state.successHistoryDeletion -> R.string.draft_history_deleted
            state.showError -> R.string.drafts_error
            else -> return
        }
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        viewModel.messageShown()
    }

    private fun onAction(action: DraftAction) {
        // History entries are edited with their own text but under the parent draft's id.
        when (action) {
            is DraftEditAction -> edit(action.draft.draftData.text, action.draft.id)
            is DraftHistoryEdit -> edit(action.draftHistory.text, action.parentDraft.draft.id)
            is DraftEditFullAction -> editFull(action.draft.draftData.text, action.draft.id)
            is DraftHistoryEditFull -> editFull(action.draftHistory.text, action.parentDraft.draft.id)
            is DraftDeleteAction -> viewModel.deleteDraft(action.draft)
            is DraftHistoryDeleteAction -> viewModel.deleteDraftHistory(action.draftHistory)
        }
    }

    /**
     * The text goes to the Input tab's editor as the text of the draft [draftId], once the editor is
     * there to take it.
     */
    private fun edit(text: String, draftId: Long) {
        (activity as MainActivity).selectTab(0)
        // Runs the tab switch's pending fragment transactions now, before editDraft sends the
        // text, rather than later on the main thread.
        parentFragmentManager.executePendingTransactions()
        viewModel.editDraft(text, draftId)
    }

    /** The same in the full-screen editor, which opens the draft the bus holds. */
    private fun editFull(text: String, draftId: Long) {
        // The text is handed to the view model before the activity starts, so it is already held
        // when EditActivity opens.
        viewModel.editDraft(text, draftId)
        startActivity(Intent(requireContext(), EditActivity::class.java))
    }
}
