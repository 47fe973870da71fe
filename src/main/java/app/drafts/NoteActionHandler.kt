/*
 * Routes callbacks from the drafts notes list through one function object whose branch is fixed by
 * actionKind when it is built. The list-action branch reads the current reports from the
 * fragment's view model by position. It puts a payload into ArticleFlowFactory.cache, then emits a
 * screen event or starts an activity, and it gates the frequency and PDF features on the owner
 * activity's isPremium check. Before the document picker opens, the PDF click stores the target
 * position and document id on the fragment; the ExportPdfData branch later builds a PdfDocument
 * from inflated layouts and hands the write to a background task, and the size-string branch
 * dismisses the progress dialog, clears those fields and resets the view model's export state. The
 * state branch drives list visibility, adapter contents and snackbars from a ViewState2, and the
 * last branch stores the premium flag and launches a coroutine in the view model scope.
 */
package app.drafts

import android.content.Intent
import android.graphics.pdf.PdfDocument
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.documentfile.provider.DocumentFile
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import com.google.android.material.snackbar.Snackbar
import com.safedk.android.utils.Logger
import ai.review.ui.CoroutineTask
import analytics.Analytics
import app.backuprestore.ui.DialogNoClickListener
import dialogs.SeePlanClickListener
import events.PreferenceChangeEvent
import app.editor.DialogClickListener
import stats.StatGroup
import kotlinx.coroutines.launch
import binding.DialogProgressBinding
import io.reactivex.Single
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import listeners.CancelClickListener
import ui.frequency.FrequencyResult
import textcounter.actions.ArticleFlowFactory
import textcounter.actions.EditNoteAction
import textcounter.actions.EditReport
import textcounter.actions.ExtraStatText
import textcounter.actions.FrequencyText
import textcounter.actions.TextStatsTask
import nortero.details.main.R
import nortero.details.main.feature.edit.EditActivity

/**
 * This is one function object whose behaviour depends on actionKind. 0 handles a ListAction from
 * the notes list, 1 handles export completion with a size string, 2 builds and writes the PDF for
 * an ExportPdfData event, 3 renders a ViewState2, and any other value takes the Boolean premium
 * flag.
 */
class NoteActionHandler(
    @JvmField val fragment: DraftsFragment,
    @JvmField val actionKind: Int,
) : (Any?) -> Any? {

    /**
     * This returns Unit on every path.
     */
    override fun invoke(data: Any?): Any? {
        // The branch depends on actionKind, not on the runtime type of data, so each branch casts
        // data unchecked and a mismatched argument throws ClassCastException.
        when (actionKind) {
            0 -> {
                // A null or non-ListAction argument fails this non-null cast; the inner when then
                // matches on the concrete subtype.
                val action = data as ListAction
                when (action) {
                    is EditClick -> {
                        // The event is logged before the report lookup, so it is recorded even
                        // when the row turns out to have no report and nothing else happens.
                        Analytics.logEvent(PreferenceChangeEvent("note_edit"), null)
                        fragment.viewModel.let { viewModel ->
                            val state = viewModel.reportsState.value
                            // A null state or null reports list ends the branch through the null
                            // check below, but the position is used directly as an index, so an
                            // out-of-range position throws from get instead of yielding null.
                            val reports = state?.reports?.get(action.position)

                            // hasReport is checked first so that requireReport is only reached for
                            // rows that hold a report.
                            if (reports == null || !reports.hasReport()) {
                                return@let
                            }
                            // The payload goes into the shared cache before the EditNoteScreen
                            // event is emitted, and a null dataText is sent as an empty string.
                            ArticleFlowFactory.cache.accept(
                                EditNoteAction(reports.requireReport().dataText ?: "")
                            )
                            viewModel.events.accept(EditNoteScreen)
                        }
                    }

                    is EditFullClick -> {
                        Analytics.logEvent(PreferenceChangeEvent("note_edit_full"), null)
                        // Unlike the plain edit, the whole report object is cached here, and
                        // note_opened is logged only when the row holds a report.
                        fragment.viewModel.let { viewModel ->
                            val state = viewModel.reportsState.value
                            val reports = state?.reports?.get(action.position)

                            if (reports == null || !reports.hasReport()) {
                                return@let
                            }
                            ArticleFlowFactory.cache.accept(
                                EditReport(reports.requireReport())
                            )
                            Analytics.logEvent(
                                PreferenceChangeEvent("note_opened"), null
                            )

                        }
                        // This code runs after the let block whatever its early return did, so
                        // EditActivity starts with showEditLabel set to true whether or not a
                        // report was cached.
                        val intent = Intent(
                            fragment.requireContext(),
                            EditActivity::class.java
                        )
                        intent.putExtra("showEditLabel", true)
                        // The companion helper logs a fixed message and starts the activity only
                        // when the intent is non-null.
                        safedk_Fragment_startActivity_d519b2d71bdac81b1d20f350086c68e6(
                            fragment,
                            intent
                        )
                    }

                    is DeleteClick -> {
                        Analytics.logEvent(
                            PreferenceChangeEvent("note_delete"), null
                        )

                        // This branch deletes nothing itself; only the positive button's listener
                        // receives the fragment and the action, so any deletion happens after the
                        // user confirms.
                        val dialog = AlertDialog.Builder(fragment.requireContext())
                        dialog.setTitle(
                            R.string.edit_alert_title
                        )
                        dialog.setMessage(
                            R.string.delete_alert_desc
                        )
                        dialog.setPositiveButton(
                            R.string.yes,
                            DialogClickListener(2, fragment, action)
                        )
                        dialog.setNegativeButton(
                            R.string.no,
                            DialogNoClickListener(6)
                        )
                        dialog.setIcon(R.drawable.ic_warning_black_24dp)
                        dialog.create().show()
                    }

                    is ExportPdfClick -> {
                        // Premium users get the system document picker; everyone else gets a
                        // locked-feature dialog plus an analytics event.
                        if (fragment
                                .requireActivityOwner()
                                .isPremium()
                        ) {
                            fragment.viewModel.let {
                                val state = it.reportsState.value
                                val reports = state?.reports!![action.position]

                                if (!reports.hasReport()) {
                                    return@let
                                }
                                val name = reports.requireReport().name
                                val mimeTypes = arrayOf(
                                    "image/*",
                                    "application/pdf"
                                )
                                // The position and document id stay on the fragment across the
                                // picker round trip; the size-string branch sets both back to null
                                // after a successful export.
                                fragment.pendingPosition = action.position
                                fragment.pendingDocumentId = reports.requireReport().id
                                // CREATE_DOCUMENT with the OPENABLE category asks the user for a
                                // new writable location. The type is a wildcard, the MIME_TYPES
                                // extra lists the accepted types, and TITLE suggests the report
                                // name plus .pdf, so a report named Draft is offered as Draft.pdf.
                                val intent = Intent(
                                    "android.intent.action.CREATE_DOCUMENT"
                                )
                                    .addCategory("android.intent.category.OPENABLE")
                                    .setType("*/*")
                                    .putExtra(
                                        "android.intent.extra.MIME_TYPES",
                                        mimeTypes
                                    )
                                    .putExtra(
                                        "android.intent.extra.TITLE",
                                        name + ".pdf"
                                    )
                                // The picker's result comes back to this fragment's
                                // activity-result callback under request code 930.
                                fragment.startActivityForResult(
                                    intent, 930, null
                                )
                            }
                        } else {
                            // The locked-feature dialog is built on the owner activity. Its See
                            // plan button gets a listener holding that activity, and Cancel uses a
                            // shared listener.
                            fragment.requireActivityOwner().let {
                                val dialog = AlertDialog.Builder(it)
                                dialog.setTitle(it.getString(R.string.freq_unavailable_dialog_title))
                                dialog.setMessage(it.getString(R.string.export_pdf_unavailable_dialog_message))
                                dialog.setPositiveButton(
                                    it.getString(R.string.label_see_plan),
                                    SeePlanClickListener(it, 5)
                                )
                                dialog.setNegativeButton(it.getString(R.string.label_cancel), CancelClickListener)
                                dialog.setIcon(R.drawable.ic_export_pdf)
                                dialog.create().show()
                            }

                            // This is logged on every non-premium tap, right after the dialog is
                            // shown.
                            Analytics.logEvent(
                                PreferenceChangeEvent("export_pdf_locked_dialog_shown"), null
                            )
                        }
                    }

                    is MoreStatsClick -> {
                        // This branch reads state through getReportsState() rather than
                        // reportsState.value, and unlike the edit branches it logs no analytics
                        // event.
                        fragment.viewModel.let {
                            val reports = it.getReportsState().reports?.get(action.position)

                            if (reports == null || !reports.hasReport()) {
                                return@let
                            }
                            // dataText must not be null here, unlike the edit branch, which
                            // falls back to an empty string.
                            ArticleFlowFactory.cache.accept(
                                ExtraStatText(reports.requireReport().dataText!!)
                            )
                            it.events.accept(MoreStatsScreen)
                        }
                    }

                    is FrequencyClick -> {
                        // The counter's analytics event is logged only for premium users;
                        // non-premium taps log the locked-dialog event instead.
                        if (fragment.requireActivityOwner().isPremium()) {
                            Analytics.logEvent(PreferenceChangeEvent("note_frequency_counter"), null)
                            fragment.viewModel.let {
                                val reports =
                                    it.getReportsState().reports?.get(action.position)

                                if (reports == null || !reports.hasReport()) {
                                    return@let
                                }
                                ArticleFlowFactory.cache.accept(
                                    FrequencyText(reports.requireReport().dataText!!)
                                )
                                it.events.accept(FrequencyScreen)
                            }
                        } else {
                            val activity = fragment.requireActivityOwner()
                            activity.let {
                                val dialog = AlertDialog.Builder(it)
                                dialog.setTitle(it.getString(R.string.freq_unavailable_dialog_title))
                                dialog.setMessage(it.getString(R.string.freq_unavailable_dialog_message))
                                dialog.setPositiveButton(
                                    it.getString(R.string.label_see_plan),
                                    SeePlanClickListener(it, 3)
                                )
                                dialog.setNegativeButton(it.getString(R.string.label_cancel), CancelClickListener)
                                dialog.setIcon(R.drawable.ic_frequency_calculator)
                                dialog.create().show()
                            }

                            Analytics.logEvent(
                                PreferenceChangeEvent("frequency_locked_dialog_shown"), null
                            )
                        }
                    }

                    else -> {
                        // Every ListAction has a branch above.
                        throw NoWhenBranchMatchedException()
                    }
                }
            }

            1 -> {
                // The size text from a finished export arrives here; an empty string returns at
                // once and leaves the progress dialog and the pending position and id untouched.
                val sizeStr = data as String
                if (sizeStr.length <= 0) {
                    return Unit
                }
                // progressDialog is stored by the ExportPdfData branch when the export starts; the
                // safe call does nothing if no dialog was stored.
                fragment.progressDialog?.dismiss()
                val rootView = fragment.requireActivityOwner().let {
                    it.findViewById<View>(android.R.id.content)
                }
                // The size string fills the success message's format argument.
                val message = fragment.getString(R.string.export_pdf_success, sizeStr)
                Snackbar.make(rootView, message, Snackbar.LENGTH_LONG).show()
                fragment.pendingPosition = null
                fragment.pendingDocumentId = null
                fragment.viewModel.let {
                    // The file name is reset to an empty string and the UI event to
                    // DefaultInstance after a successful export.
                    it.exportedFileName.accept("")
                    it.uiEvents.accept(DefaultInstance.INSTANCE)
                }
            }

            2 -> {
                // Any other UiEvent is ignored. For ExportPdfData, all work up to the final write
                // runs on the calling thread, including the blocking statistics call, and only the
                // write moves to the io scheduler.
                val event = data as UiEvent
                if (event is ExportPdfData) {
                    val activity = fragment.requireActivityOwner()
                    val loadingText = fragment.getString(R.string.export_pdf_loading)
                    val dialog = AlertDialog.Builder(activity)
                    val progressBinding =
                        DialogProgressBinding.inflate(
                            LayoutInflater.from(activity)
                        )
                    (progressBinding.messageText as TextView).setText(loadingText)
                    val progressView = progressBinding.root as ConstraintLayout
                    dialog.setView(progressView)
                    // Because the user cannot cancel the dialog, it stays up until code dismisses
                    // it through fragment.progressDialog, as the size-string branch does.
                    dialog.setCancelable(false)
                    fragment.progressDialog = dialog.show()
                    val content = event.input
                    val stats = event.stats
                    val name = event.reportName
                    val fileUri = event.fileUri
                    // Computes the word statistics synchronously before the pages are built.
                    val statsSingle = Single.fromCallable(TextStatsTask(content, 0))
                    // On interruption the upstream is disposed before the wrapped exception
                    // propagates, so the stats task is not left running.
                    // An error stored by the stats task is rethrown wrapped here, before any page
                    // view is inflated or any PDF page is drawn.
                    val freqStats = statsSingle.blockingGet() as FrequencyResult
                    // The four stat layouts are inflated without a parent and become one PDF page
                    // each, after the text pages; layoutView later measures and lays them out
                    // because no window ever does.
                    val headerInfo =
                        activity.layoutInflater.inflate(
                            R.layout.export_pdf_basic_stats, null
                        )
                    val statsInfo: View =
                        activity.layoutInflater.inflate(
                            R.layout.export_pdf_extra_stats,
                            null
                        )
                    val lengthTimeView =
                        activity.layoutInflater.inflate(
                            R.layout.export_pdf_length_time_stat,
                            null
                        )
                    val freqList =
                        activity.layoutInflater.inflate(
                            R.layout.export_pdf_frequent_words,
                            null
                        )
                    // The note text is split into chunks of 1200 characters, one chunk per page.
                    val length = content.length
                    // The capacity is the ceiling of length / 1200. For example, 2500 characters
                    // give 2 + 1 = 3 chunks, covering 0–1200, 1200–2400 and 2400–2500.
                    val split =
                        java.util.ArrayList<String>(length / 1200 + if (length % 1200 == 0) 0 else 1)
                    var i = 0
                    // The i >= 0 test ends the loop if i + 1200 overflows past Int.MAX_VALUE, and
                    // the last chunk is cut off at length; an empty note yields no chunks and
                    // therefore no text pages.
                    while (i >= 0 && i < length) {
                        val iRangeTo = i + 1200
                        val end = if (iRangeTo in 0..length) iRangeTo else length
                        split.add(content.subSequence(i, end).toString())
                        i = iRangeTo
                    }
                    val textPagesView =
                        java.util.ArrayList<View>()
                    for (j in 0 until split.size) {
                        val itemLayout =
                            activity.layoutInflater.inflate(
                                R.layout.export_pdf_main_page,
                                null
                            )
                        // Only the first chunk's layout shows the note name; later chunk layouts
                        // are set to GONE before they are measured and drawn.
                        if (j == 0) {
                            itemLayout.findViewById<TextView>(R.id.tvNoteName).text = name
                            itemLayout.visibility = View.VISIBLE
                        } else {
                            itemLayout.visibility = View.GONE
                        }
                        itemLayout.findViewById<TextView>(R.id.tvContent).text = split[j]
                        textPagesView.add(itemLayout)
                    }
                    val headerStats =
                        headerInfo.findViewById<LinearLayout>(
                            R.id.llBasicContainer
                        )
                    val otherStats =
                        statsInfo.findViewById<LinearLayout>(
                            R.id.llExtraStatsContainer
                        )
                    val lengthStats =
                        lengthTimeView.findViewById<LinearLayout>(
                            R.id.llLengthStatsContainer
                        )
                    val timeStats =
                        lengthTimeView.findViewById<LinearLayout>(
                            R.id.llTimeStatsContainer
                        )
                    val freqContainer =
                        freqList.findViewById<LinearLayout>(
                            R.id.llFrequentWordsContainer
                        )
                    // stats is read by position: entries 0 to 3 must be StatGroup values for the
                    // basic, extra, length and time containers in that order, or the cast or the
                    // index fails.
                    val headerRows = (stats[0] as StatGroup).rows
                    val statsRows = (stats[1] as StatGroup).rows
                    val lengthRows = (stats[2] as StatGroup).rows
                    val timeRows = (stats[3] as StatGroup).rows
                    fragment.addStatRows(headerRows, headerStats)
                    fragment.addStatRows(statsRows, otherStats)
                    fragment.addStatRows(lengthRows, lengthStats)
                    fragment.addStatRows(timeRows, timeStats)
                    // Only the first 25 pairs of wordCounts are listed, in the iteration order its
                    // toList gives. Each is shown as word - count with the count converted by
                    // toInt, so a pair of the and 12 renders as the - 12.
                    val freqWords =
                        freqStats.wordCounts.toList().take(25)
                    for (pair in freqWords) {
                        val text =
                            activity.layoutInflater.inflate(
                                R.layout.export_pdf_textview,
                                null
                            )
                        text.findViewById<TextView>(R.id.tvExportContent).text = "${pair.first} - ${pair.second.toInt()}"
                        text.setPadding(0, 14, 0, 14)
                        freqContainer.addView(text)
                    }
                    // Every view is laid out before any width is read, because getMeasuredWidth
                    // only holds a meaningful value after measurement.
                    for (view in textPagesView) DraftsFragment.layoutView(view)
                    DraftsFragment.layoutView(headerInfo)
                    DraftsFragment.layoutView(statsInfo)
                    DraftsFragment.layoutView(lengthTimeView)
                    DraftsFragment.layoutView(freqList)
                    val widths =
                        java.util.ArrayList<Int>(textPagesView.size)
                    for (view in textPagesView) {
                        widths.add(view.getMeasuredWidth())
                    }
                    val textWidths = widths.maxOrNull()
                    // Every page gets the same width: the widest of the text pages and the four
                    // stat views. For example, text pages of 700 and 720 with stat views up to 800
                    // give 800. textWidths is null when there are no text pages and then counts as
                    // 0, and the list always has five entries, so maxOrNull cannot return null
                    // here.
                    val maxStat = listOf(*
                        arrayOf(
                            textWidths ?: 0,
                            headerInfo.getMeasuredWidth(),
                            statsInfo.getMeasuredWidth(),
                            lengthTimeView.getMeasuredWidth(),
                            freqList.getMeasuredWidth()
                        )
                    ).maxOrNull()!!
                    val pdfDocument = PdfDocument()
                    // Text pages are drawn first and the four stat pages after them, in call
                    // order. Each page is at least 1200 tall, so a measured height of 900 becomes
                    // 1200 and 1500 stays 1500.
                    for (view in textPagesView) {
                        DraftsFragment.drawPage(
                            view,
                            pdfDocument,
                            maxStat,
                            if (view.getMeasuredHeight() < 1200) 1200 else view.getMeasuredHeight()
                        )
                    }
                    DraftsFragment.drawPage(
                        headerInfo,
                        pdfDocument,
                        maxStat,
                        if (headerInfo.getMeasuredHeight() < 1200) 1200 else headerInfo.getMeasuredHeight()
                    )
                    DraftsFragment.drawPage(
                        statsInfo,
                        pdfDocument,
                        maxStat,
                        if (statsInfo.getMeasuredHeight() < 1200) 1200 else statsInfo.getMeasuredHeight()
                    )
                    DraftsFragment.drawPage(
                        lengthTimeView,
                        pdfDocument,
                        maxStat,
                        if (lengthTimeView.getMeasuredHeight() < 1200) 1200 else lengthTimeView.getMeasuredHeight()
                    )
                    DraftsFragment.drawPage(
                        freqList,
                        pdfDocument,
                        maxStat,
                        if (freqList.getMeasuredHeight() < 1200) 1200 else freqList.getMeasuredHeight()
                    )
                    val viewModel = fragment.viewModel
                    val file =
                        DocumentFile.fromSingleUri(fragment.requireContext(), fileUri)
                    val contentResolver =
                        activity.getContentResolver()
                    // The finished document, the content resolver, the destination URI, its
                    // DocumentFile and the view model all go to PdfExportTask, which performs the
                    // write.
                    val task =
                        PdfExportTask(
                            contentResolver,
                            fileUri,
                            pdfDocument,
                            file,
                            viewModel
                        )
                    // The task runs as a Single on the io scheduler, so writing does not block the
                    // thread that built the pages.
                    val flow = Single.fromCallable(task).subscribeOn(Schedulers.io())
                    // The success value is discarded, and errors go to ON_ERROR_MISSING, which
                    // forwards them to RxJava's global error handler instead of to this code.
                    val latch = flow.subscribe(
                        Functions.emptyConsumer(),
                        Functions.ON_ERROR_MISSING
                    )
                    // The subscription is kept in the view model's disposables, so clearing them
                    // disposes a write that is still running.
                    viewModel.disposables.add(latch)
                }
            }

            3 -> {
                // A null state does nothing and returns Unit.
                val state = data as ViewState2?
                if (state == null) {
                    return Unit
                }
                val noReports = state.noReports
                val error = state.errorMessage
                fragment.binding.let {
                    // A state with no reports hides the list, shows the empty view and clears the
                    // adapter; if reports is also non-null, the submission below replaces that
                    // empty list.
                    if (noReports) {
                        it.notesList.visibility = View.GONE
                        it.emptyView.visibility = View.VISIBLE
                        fragment.notesAdapter.submitList(
                            emptyList()
                        )
                    } else {
                        it.notesList.visibility = View.VISIBLE
                        it.emptyView.visibility = View.GONE
                    }
                }
                state.reports?.let { fragment.notesAdapter.submitList(it) }
                // The error snackbar and the deletion snackbar are checked separately, so one
                // state can show both. Each is anchored to the activity's content view.
                if (state.showError) {
                    if (error == null) {
                        Snackbar.make(
                            fragment
                                .let { it.requireActivityOwner() }
                                .let { it.findViewById<View>(android.R.id.content) },
                            fragment.getString(R.string.generic_error_message),
                            Snackbar.LENGTH_LONG
                        ).show()
                    } else {
                        Snackbar.make(
                            fragment
                                .let { it.requireActivityOwner() }
                                .let { it.findViewById<View>(android.R.id.content) },
                            error,
                            Snackbar.LENGTH_LONG
                        ).show()
                    }
                }
                if (state.successDeletion) {
                    Snackbar.make(
                        fragment
                            .let { it.requireActivityOwner() }
                            .let { it.findViewById<View>(android.R.id.content) },
                        fragment.getString(R.string.deletion_success),
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }

            else -> {
                // The non-null cast means a null flag throws here.
                val isPremium = data as Boolean
                fragment.viewModel.let {
                    it.isPremium = isPremium
                    it.pendingTitle = it.pendingTitle
                    val title = it.pendingTitle
                    // The coroutine belongs to viewModelScope, so it is cancelled when the view
                    // model is cleared; it receives the view model and the current pendingTitle.
                    it.viewModelScope.launch(
                        block = CoroutineTask(it, title, null, 5)
                    )
                }
            }
        }
        return Unit
    }

    companion object {
        /**
         * Logs a fixed line through Logger before delegating. A null intent is dropped without
         * starting anything, instead of being passed to startActivity.
         */
        @JvmStatic
        fun safedk_Fragment_startActivity_d519b2d71bdac81b1d20f350086c68e6(
            fragment: Fragment,
            intent: Intent?
        ) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            fragment.startActivity(intent)
        }
    }
}
