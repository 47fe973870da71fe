/*
 * Tests exporting a note to PDF under Robolectric. ShadowPdfDocument replaces PdfDocument's native
 * calls. nativeStartPage records each page's size, nativeFinishPage moves it to the finished list,
 * and nativeWriteTo writes one text page object per finished page. The test saves a
 * 2,500-character note and opens the Notes tab. On the free plan it checks for the locked dialog
 * and no started activity; after setting the paid-plan preference it taps until a create-document
 * picker starts. It answers the picker with a content URI that the Documents provider maps to a
 * temp file, then reads the page sizes back. The companion target must be set before that provider
 * opens the file.
 */
package app.drafts

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Canvas
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ReportNoteBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import nortero.details.main.R
import nortero.details.main.feature.main.MainActivity
import nortero.details.main.store.ReportDatabase
import nortero.details.main.store.entities.Report
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import testing.resetDatabase
import java.io.File
import java.io.OutputStream
import testing.waitUntil

/**
 * Robolectric has no PDF engine (PdfDocument's native side does nothing): this test shadow keeps
 * the pages started and writes one page object with its size for each finished page.
 */
@Implements(PdfDocument::class)
class ShadowPdfDocument {
    /**
     * Sizes of finished pages as "width height" strings, in the order they were finished; one list
     * per document.
     */
    private val finished = mutableListOf<String>()

    /**
     * Every document gets handle 1; the shadow keys nothing by handle, so the value only needs to
     * be returned.
     */
    @Implementation
    protected fun nativeCreateDocument(): Long = 1

    @Implementation
    protected fun nativeFinishPage(document: Long) {
        // Takes the oldest started page, so pages finish in start order; a finish with nothing
        // started throws IndexOutOfBoundsException.
        finished.add(started.removeAt(0))
    }

    @Implementation
    protected fun nativeWriteTo(document: Long, out: OutputStream, chunk: ByteArray) {
        // A 400-wide, 1200-high page becomes "<< /Type /Page /MediaBox [0 0 400 1200] >>" on its
        // own line, the shape the test's regex reads back.
        out.write(("%PDF-1.4\n" + finished.joinToString("") { "<< /Type /Page /MediaBox [0 0 $it] >>\n" }).toByteArray())
    }

    @Implementation
    protected fun nativeClose(document: Long) {}

    companion object {
        /**
         * In the companion because nativeStartPage is static; holds pages started but not yet
         * finished, oldest first.
         */
        private val started = mutableListOf<String>()
        /**
         * Keeps every page's Canvas referenced while its native wrapper is in use.
         */
        private val canvases = mutableListOf<Canvas>()

        @JvmStatic
        @Implementation
        protected fun nativeStartPage(document: Long, width: Int, height: Int, left: Int, top: Int, right: Int, bottom: Int): Long {
            // Only width and height are kept; the content rectangle arguments are not recorded.
            started.add("$width $height")
            // A canvas that Robolectric's own canvas shadow knows, for the page to draw on.
            return ReflectionHelpers.callInstanceMethod<Long>(Canvas().also { canvases.add(it) }, "getNativeCanvasWrapper")
        }
    }
}

/** A note's PDF, as the user makes it from the PDF button of its card in the Notes tab. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp", shadows = [ShadowPdfDocument::class])
class PdfExportTest {

    /** The picked document: a file of this test, named "Plan.pdf". */
    class Documents : ContentProvider() {
        /**
         * Returns true so the provider counts as started when Robolectric sets it up.
         */
        override fun onCreate() = true
        /**
         * Every URI opens the same file, target, with the mode the caller asked for (such as "w"),
         * so the export writes into the test's temp file.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(target, ParcelFileDescriptor.parseMode(mode))
        /**
         * Every query, whatever its projection, gets one row naming the document Plan.pdf.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME)).apply { addRow(arrayOf("Plan.pdf")) }
        override fun getType(uri: Uri) = "application/pdf"
        /**
         * Inserts, deletes and updates change nothing here; only openFile and query take part in
         * the export.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    /**
     * Set inside the test and read by tearDown, which throws if no test assigned it.
     */
    private lateinit var controller: ActivityController<MainActivity>

    @After
    fun tearDown() {
        // Ends the activity's lifecycle before the database is reset.
        controller.pause().stop().destroy()
        resetDatabase()
    }

    /**
     * Polled by waitUntil: returns null until the Notes fragment, a resumed DraftsFragment and a
     * laid-out first row all exist.
     */
    private fun card(activity: MainActivity): ReportNoteBinding? {
        val notes = activity.supportFragmentManager.findFragmentById(R.id.container) as? NotesMainFragment ?: return null
        val list: RecyclerView = notes.childFragmentManager.fragments.filterIsInstance<DraftsFragment>()
            .firstOrNull { it.isResumed }?.binding?.notesList ?: return null
        // Only one note is saved, so the first child of the list is its card.
        return list.getChildAt(0)?.let { (list.getChildViewHolder(it) as? ReportViewHolder)?.binding }
    }

    private fun shown(activity: Activity, text: String): Boolean {
        // Depth-first walk of the view tree, true at the first TextView whose text equals text
        // exactly.
        fun find(view: View): Boolean = (view is TextView && view.text.toString() == text) ||
            (view is android.view.ViewGroup && (0 until view.childCount).any { find(view.getChildAt(it)) })
        return find(activity.window.decorView)
    }

    @Test
    fun freePlanIsLockedThenPaidPlanWritesTextAndStatisticsPages() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
        // Written with commit before the activity is built, so the value is already stored when
        // the app starts.
        prefs.edit().putBoolean("draft_pref", false).commit()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        // 2,500 characters: three text pages of 1,200 characters at most.
        val text = "Plan the trip with Ann and book the room. ".repeat(60).take(2_500)
        // Blocks until the insert finishes on the IO dispatcher, so the note is stored before the
        // Notes tab loads its list.
        runBlocking(Dispatchers.IO) {
            ReportDatabase.getInstance(activity).reportDao()
                .saveReport(Report("Plan", text, "1", "2500", "1", "1", 1_000, null, null, "notes"))
        }
        activity.binding.bottomBar.findViewById<View>(R.id.tab_notes).performClick()
        waitUntil { card(activity) != null }

        // The free plan gets the PDF's locked dialog, no picker.
        card(activity)!!.llExportPdfContainer.performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val locked = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.export_pdf_unavailable_dialog_message),
            locked.findViewById<TextView>(android.R.id.message)!!.text.toString())
        locked.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // The locked dialog must not have started any activity, such as the picker.
        assertEquals(null, shadowOf(activity).peekNextStartedActivity())

        // The paid plan gets the document picker (the list reloads with the plan: tap until it opens).
        prefs.edit().putBoolean("h_pre_p", true).commit()
        // Each poll taps the current card again, because the list reloads after the plan change
        // and a card bound earlier may be gone; polling stops once any activity has started.
        waitUntil { card(activity)?.llExportPdfContainer?.performClick(); shadowOf(activity).peekNextStartedActivity() != null }
        // Unlike peek, this removes the intent from the queue of started activities.
        val picker = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.action)
        assertEquals("Plan.pdf", picker.getStringExtra(Intent.EXTRA_TITLE))

        val file = File.createTempFile("export", ".pdf").apply { deleteOnExit() }
        target = file
        // Registers the provider under authority pdf.test, the authority of the URI returned
        // below.
        Robolectric.setupContentProvider(Documents::class.java, "pdf.test")
        // Delivers the picker's result as if the user had chosen the document.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.parse("content://pdf.test/Plan.pdf")))
        waitUntil { shown(activity, "PDF saved: Plan.pdf") }

        // Three text pages, then the basic, extra, length and time, and frequent words pages: all
        // as wide as the widest, at least 1,200 high.
        val sizes = Regex("/Type /Page /MediaBox \\[0 0 (\\d+) (\\d+)]").findAll(file.readText()).map { it.groupValues }.toList()
        // 2,500 characters at up to 1,200 per page give 3 text pages; with 4 statistics pages that
        // makes 7.
        assertEquals(7, sizes.size)
        // All pages share one width string.
        assertEquals(1, sizes.map { it[1] }.distinct().size)
        assertTrue(sizes.all { it[2].toInt() >= 1_200 })
    }

    companion object {
        /**
         * Shared with Documents, which opens it from a separate provider instance.
         */
        lateinit var target: File
    }
}
