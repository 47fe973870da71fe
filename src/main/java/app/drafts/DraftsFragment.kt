package app.drafts

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentNotesListBinding
import base.BaseFragment
import base.ViewModelBase
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import nortero.details.main.R
import nortero.details.main.feature.main.MainActivity
import nortero.details.main.store.ReportDatabase
import stats.ExtraStatsDialog
import stats.StatItem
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
        viewDisposables.add(viewModel.reportsState.observeOn(AndroidSchedulers.mainThread()).subscribe(ActionBridge(27, render)::accept))
        val onAction = NoteActionHandler(this, 0)
        viewDisposables.add(notesAdapter.clickEvents.subscribe(ActionBridge(24, onAction)::accept))
        viewDisposables.add(viewModel.events.observeOn(AndroidSchedulers.mainThread()).subscribe { showScreen(it) })
        // The PDF export: its statistics come back as ExportPdfData (kind 2 writes the pages), the
        // written document's name as exportedFileName (kind 1 reports it).
        val onExport = NoteActionHandler(this, 2)
        viewDisposables.add(viewModel.uiEvents.observeOn(AndroidSchedulers.mainThread()).subscribe(ActionBridge(26, onExport)::accept))
        val onExported = NoteActionHandler(this, 1)
        viewDisposables.add(viewModel.exportedFileName.observeOn(AndroidSchedulers.mainThread()).subscribe(ActionBridge(25, onExported)::accept))
        // A change of either purchase flag loads the list again with the new plan (ad rows).
        val store = checkNotNull(owner.preferenceStore)
        val onPlanChange = NoteActionHandler(this, 4)
        viewDisposables.add(
            Observable.merge(store.getEntry("h_pre_p").subject.skip(1), store.getEntry("h_s_p").subject.skip(1))
                .map { owner.isPremium() }.subscribe(ActionBridge(28, onPlanChange)::accept))

        viewModel.loadReports(folder)
    }

    /** The document picked for a note's PDF (request 930): its statistics are built, then the pages. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        if (requestCode == 930 && resultCode == Activity.RESULT_OK && uri != null) {
            viewModel.onImportRequested(pendingPosition, pendingDocumentId,
                PreferenceManager.getDefaultSharedPreferences(requireContext()), uri)
        }
    }

    /** Adds one "label: value" row per statistic to [container] (a PDF statistics page). */
    fun addStatRows(rows: List<StatItem>, container: LinearLayout) {
        for (item in rows) {
            val row = layoutInflater.inflate(R.layout.export_pdf_textview, container, false) as TextView
            row.text = getString(item.label) + ": " + item.value
            container.addView(row)
        }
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

        /** Widest a PDF page's view may be laid out, in pixels. */
        private const val PAGE_WIDTH = 842

        /** Measures and lays out [view], detached from any window, at its own size up to the page width. */
        @JvmStatic
        fun layoutView(view: View) {
            view.measure(
                View.MeasureSpec.makeMeasureSpec(PAGE_WIDTH, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        }

        /** Draws [view] on a new [width] by [height] page at the end of [document]. */
        @JvmStatic
        fun drawPage(view: View, document: PdfDocument, width: Int, height: Int) {
            val page = document.startPage(PdfDocument.PageInfo.Builder(width, height, document.pages.size + 1).create())
            page.canvas.drawColor(Color.WHITE)
            view.draw(page.canvas)
            document.finishPage(page)
        }

        /** The page of [folder]. */
        fun newInstance(folder: String): DraftsFragment =
            DraftsFragment().apply { arguments = Bundle().apply { putString(ARG_FOLDER, folder) } }
    }
}
