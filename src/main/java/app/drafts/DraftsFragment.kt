package app.drafts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentNotesListBinding
import base.BaseFragment
import base.ViewModelBase
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import nortero.details.main.feature.main.MainActivity
import nortero.details.main.store.ReportDatabase
import stats.ExtraStatsDialog
import ui.frequency.FrequencyFragment

/**
 * One page of the Notes tab: the notes of one folder as cards, newest first, or the empty view.
 * The list follows the database; a tap on a card comes back through the adapter's clickEvents to
 * NoteActionHandler kind 0, and each state of the list is rendered by kind 3.
 */
class DraftsFragment : BaseFragment() {

    lateinit var binding: FragmentNotesListBinding
    lateinit var viewModel: ReportViewModel
    lateinit var notesAdapter: ReportAdapter

    /** The PDF export's progress dialog while a document is written. */
    var progressDialog: AlertDialog? = null

    /** The row and the note whose PDF export waits for the document picker. */
    var pendingPosition: Int? = null
    var pendingDocumentId: Int? = null

    /** The cards' click subscriptions (RxBinding), ended with the view. */
    private val cardClicks = io.reactivex.rxjava3.disposables.CompositeDisposable()

    override fun getViewModel(): ViewModelBase = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentNotesListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val folder = requireArguments().getString(ARG_FOLDER)!!
        val owner = requireActivityOwner()
        val database = ReportDatabase.getInstance(requireContext())
        // Set before super.onViewCreated, which reads it through getViewModel().
        viewModel = ViewModelProvider(this, FolderViewModelFactory(database.reportDao(), database, owner.isPremium()))[
            ReportViewModel::class.java]
        super.onViewCreated(view, savedInstanceState)

        // The adapter's last argument is the folder: with it the cards show their overflow menu.
        notesAdapter = ReportAdapter(cardClicks, owner, folder)
        binding.notesList.layoutManager = LinearLayoutManager(requireContext())
        binding.notesList.adapter = notesAdapter

        val render = NoteActionHandler(this, 3)
        hostScope.add(viewModel.reportsState.observeOn(AndroidSchedulers.mainThread()).subscribe { render(it) })
        val onAction = NoteActionHandler(this, 0)
        hostScope.add(notesAdapter.clickEvents.subscribe { onAction(it) })
        hostScope.add(viewModel.events.observeOn(AndroidSchedulers.mainThread()).subscribe { showScreen(it) })
        // A change of either purchase flag loads the list again with the new plan (ad rows).
        val store = checkNotNull(owner.preferenceStore)
        val onPlanChange = NoteActionHandler(this, 4)
        hostScope.add(
            Observable.merge(store.getEntry("h_pre_p").subject.skip(1), store.getEntry("h_s_p").subject.skip(1))
                .subscribe { onPlanChange(owner.isPremium()) })

        viewModel.loadReports(folder)
    }

    override fun onDestroyView() {
        cardClicks.clear()
        super.onDestroyView()
    }

    /** The screen the list asks for. */
    private fun showScreen(screen: ListScreen) {
        when (screen) {
            EditNoteScreen -> (activity as? MainActivity)?.selectTab(0)
            MoreStatsScreen -> ExtraStatsDialog().show(childFragmentManager, ExtraStatsDialog::class.java.name)
            FrequencyScreen -> FrequencyFragment.show(requireActivity())
            else -> {}
        }
    }

    companion object {
        private const val ARG_FOLDER = "folder"

        /** The page of [folder]. */
        fun newInstance(folder: String): DraftsFragment =
            DraftsFragment().apply { arguments = Bundle().apply { putString(ARG_FOLDER, folder) } }
    }
}
