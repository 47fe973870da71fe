/*
 * Robolectric tests of MainActivity's Notes tab: one tab per folder, note cards with their action
 * items, deleting a note, the locked word-frequency tool, renaming and deleting folders,
 * full-screen editing, and the note editor taking text before it is shown. Each test seeds its own
 * data through openNotes, which sets activity, or builds EditActivity itself. The helpers read the
 * UI directly: tab names from the tab views, cards from the selected page's attached rows, and
 * text anywhere in the window. tearDown destroys every controller in started and then wipes the
 * database.
 */
package app.drafts

import android.app.Dialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ReportNoteBinding
import app.editor.EditNoteDialogFragment
import app.editor2.EditorFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nortero.details.main.R
import nortero.details.main.feature.edit.EditActivity
import nortero.details.main.feature.main.MainActivity
import nortero.details.main.premium.PremiumActivity
import nortero.details.main.store.ReportDatabase
import nortero.details.main.store.entities.Folder
import nortero.details.main.store.entities.Report
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import io.reactivex.schedulers.Schedulers
import testing.resetDatabase
import textcounter.actions.ArticleFlowFactory
import textcounter.actions.EditNoteAction
import testing.waitUntil

/** The Notes tab as the user meets it: MainActivity's second tab, one tab per folder. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class NotesTabTest {

    /**
     * Set only by openNotes; the last test never calls it, so db and the tab helpers are unusable
     * there.
     */
    private lateinit var activity: MainActivity
    /**
     * A getter, so it always reaches the store through the current test's activity.
     */
    private val db get() = ReportDatabase.getInstance(activity)
    private val started = mutableListOf<ActivityController<*>>()

    @After
    fun tearDown() {
        // The bus is static: screens left open would still answer its events in the next test.
        started.forEach { it.pause().stop().destroy() }
        resetDatabase()
    }

    private fun note(name: String, folder: String, time: Long, text: String = "$name text.", items: String? = null) =
        Report(name, text, "2", text.length.toString(), "1", "1", time, null, items, folder)

    /** Starts the app with [folders] (besides "notes") and [notes], then opens the Notes tab. */
    private fun openNotes(folders: List<String>, notes: List<Report>) {
        // No drafts: the editors would save theirs in the background while the test ends.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putBoolean("draft_pref", false).commit()
        // commit() writes the flag synchronously, before the activity is built and reads its
        // preferences.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { started.add(it) }.get()
        runBlocking(Dispatchers.IO) {
            folders.forEach { db.folderDao().insert(Folder(it, false)) }
            notes.forEach { db.reportDao().saveReport(it) }
        }
        activity.binding.bottomBar.findViewById<View>(R.id.tab_notes).performClick()
        // One tab for each added folder plus the default "notes" folder.
        waitUntil { tabNames().size == folders.size + 1 }
    }

    private fun notesMain() = activity.supportFragmentManager.findFragmentById(R.id.container) as NotesMainFragment

    private fun tabNames(): List<String> {
        // Gives an empty list rather than throwing while another fragment fills the container, so
        // waitUntil can poll it.
        val tabs = (activity.supportFragmentManager.findFragmentById(R.id.container) as? NotesMainFragment)
            ?.binding?.tabLayout ?: return emptyList()
        return (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tvTabName).text.toString() }
    }

    private fun tabView(position: Int) = notesMain().binding!!.tabLayout.getTabAt(position)!!.customView!!

    /** The cards of the selected folder's page, top to bottom. */
    private fun cards(): List<ReportNoteBinding> {
        val list: RecyclerView = page().binding.notesList
        // childCount covers only attached rows. The safe cast drops holders that are not
        // ReportViewHolder, such as the ad slot.
        return (0 until list.childCount).mapNotNull { list.getChildViewHolder(list.getChildAt(it)) as? ReportViewHolder }
            .map { it.binding }
    }

    private fun titles() = cards().map { it.tvTitle.text.toString() }

    /**
     * Several DraftsFragment pages can exist at once; the resumed page with the visible hint is
     * the selected folder's.
     */
    private fun page() = notesMain().childFragmentManager.fragments
        .filterIsInstance<DraftsFragment>().first { it.isResumed && it.userVisibleHint }

    /** Whether the screen shows [text] (a message bar's text, say). */
    private fun shown(text: String): Boolean {
        // A depth-first search of the view tree for a TextView with exactly this text.
        fun find(view: View): Boolean = (view is TextView && view.text.toString() == text) ||
            (view is android.view.ViewGroup && (0 until view.childCount).any { find(view.getChildAt(it)) })
        return find(activity.window.decorView)
    }

    private fun latestAlert() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun notesListedPerFolderNewestFirst() {
        // Four items once the blank line is skipped. "- " is shown as "•", two items appear on the
        // card, and the other two are counted in "Show 2 more".
        val items = "- Call Ann\n\n• Book room\nSend notes\nPlan trip"
        openNotes(listOf("work", "empty"), listOf(
            note("First", "notes", 1_000), note("Second", "notes", 2_000, items = items),
            note("Third", "work", 3_000)))

        // Folder names are shown capitalized, with the default folder first.
        assertEquals(listOf("Notes", "Work", "Empty"), tabNames())
        waitUntil { titles() == listOf("Second", "First") }
        // The header totals count the two notes, not the ad slot placed among them.
        assertEquals(2, page().viewModel.reportsState.value!!.headerStats!!.totalNotes)
        val card = cards().first()
        assertEquals("Second text.", card.tvNoteTextPreview.text.toString())
        assertEquals("12", card.reportFolded.tvCharCount.text.toString())
        assertEquals(listOf("• Call Ann", "• Book room"),
            (0 until card.llActionItemsList.childCount).map { (card.llActionItemsList.getChildAt(it) as TextView).text.toString() })
        assertEquals("Show 2 more", card.tvShowMoreActionItems.text.toString())
        card.tvShowMoreActionItems.performClick()
        waitUntil { activity.supportFragmentManager.findFragmentByTag("ActionItemsSheet") != null }
        // The sheet lists all four items, not only the two shown on the card.
        assertEquals(4, (activity.supportFragmentManager.findFragmentByTag("ActionItemsSheet") as ReportsFragment).folders.size)

        // The list follows the database.
        runBlocking(Dispatchers.IO) { db.reportDao().saveReport(note("Newest", "notes", 4_000)) }
        waitUntil { titles() == listOf("Newest", "Second", "First") }

        tabView(1).performClick()
        waitUntil { titles() == listOf("Third") }
        tabView(2).performClick()
        // The empty folder shows emptyView and hides the list.
        waitUntil { page().binding.emptyView.visibility == View.VISIBLE }
        assertEquals(View.GONE, page().binding.notesList.visibility)

        // A tap on a card sends its text on the bus and shows the Input tab, whose editor takes it
        // (an editor left open by another test may take it first: the bus is static).
        tabView(0).performClick()
        waitUntil { titles().isNotEmpty() }
        // Subscribes on the trampoline before the click, so the bus event is recorded the moment
        // it is sent.
        val sent = ArticleFlowFactory.create(EditNoteAction::class.java, Schedulers.trampoline()).test()
        cards().first().clRoot.performClick()
        waitUntil { activity.supportFragmentManager.findFragmentById(R.id.container) is EditorFragment }
        // EditNoteAction compares by text, so this checks that the tapped card's text was sent.
        sent.assertValue(EditNoteAction("Newest text."))
        assertEquals("Input", activity.supportActionBar!!.title)
    }

    @Test
    fun deleteAskedThenDoneAndLockedToolsOfferThePlan() {
        openNotes(emptyList(), listOf(note("Keep", "notes", 1_000), note("Drop", "notes", 2_000)))
        waitUntil { titles() == listOf("Drop", "Keep") }

        cards().first().ibDelete.performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The delete waits for this confirmation; nothing is removed before it.
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { titles() == listOf("Keep") }
        waitUntil { shown("Note deleted") }
        assertEquals(listOf("Keep"), runBlocking(Dispatchers.IO) { db.reportDao().getAllReports().first().map { it.name } })

        // The free plan gets the locked dialog for word frequency; "see plan" opens the plans.
        cards().first().llFrequencyContainer.performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the click's posted work so the PremiumActivity intent has been started before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(PremiumActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun renameThenDeleteAFolder() {
        openNotes(listOf("work"), listOf(note("Plan", "work", 1_000)))

        // The default folder can be renamed but not deleted; Save is off while the name is unchanged.
        tabView(0).performClick()
        val defaultSettings = ShadowDialog.getLatestDialog()
        assertEquals(View.VISIBLE, defaultSettings.findViewById<View>(R.id.tvDeleteFolderEdu).visibility)
        assertEquals(View.GONE, defaultSettings.findViewById<View>(R.id.tvDeleteFolder).visibility)
        // Save stays disabled until the name differs from the current one.
        assertFalse(defaultSettings.findViewById<View>(R.id.btnSaveSettings).isEnabled)
        defaultSettings.findViewById<TextView>(R.id.etSettingsFolderName).text = "Personal"
        defaultSettings.findViewById<View>(R.id.btnSaveSettings).performClick()
        waitUntil { tabNames() == listOf("Personal", "Work") }

        // The first tap selects the tab; the second, on the now-selected tab, opens its settings.
        tabView(1).performClick()
        waitUntil { notesMain().binding!!.tabLayout.selectedTabPosition == 1 }
        tabView(1).performClick()
        val settings: Dialog = ShadowDialog.getLatestDialog()
        settings.findViewById<TextView>(R.id.etSettingsFolderName).text = "Projects"
        settings.findViewById<View>(R.id.btnSaveSettings).performClick()
        waitUntil { tabNames() == listOf("Personal", "Projects") }
        waitUntil { ShadowToast.getTextOfLatestToast() == "Folder renamed" }
        assertEquals(1, notesMain().binding!!.tabLayout.selectedTabPosition)
        // The folder's id follows its new name in lower case, and its note moves with it.
        assertEquals("projects", runBlocking(Dispatchers.IO) { db.reportDao().getAllReports().first().single().folderId })

        tabView(1).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvDeleteFolder).performClick()
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { tabNames() == listOf("Personal") }
        // Its notes now belong to the default folder, under its new name.
        assertEquals("personal", runBlocking(Dispatchers.IO) { db.reportDao().getAllReports().first().single().folderId })
        waitUntil { titles() == listOf("Plan") }
        assertTrue(runBlocking(Dispatchers.IO) { db.folderDao().getById("projects") } == null)
    }

    @Test
    fun editFullScreenUpdatesTheNote() {
        openNotes(listOf("work"), listOf(note("Plan", "work", 1_000)))
        tabView(1).performClick()
        waitUntil { titles() == listOf("Plan") }

        cards().first().ibEdit.performClick()
        // Waits for the intent before taking it, because the edit button may start the activity
        // asynchronously.
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val edit = Robolectric.buildActivity(EditActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
            .also { started.add(it) }.get()
        val editor = edit.supportFragmentManager.findFragmentById(R.id.container) as EditNoteDialogFragment
        waitUntil { editor.binding.editText.text.toString() == "Plan text." }
        assertEquals("Editing Plan", editor.binding.contentView.text.toString())

        editor.binding.editText.setText("Plan text, longer now.")
        editor.binding.btnAddNote.performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        // "Update existing note" keeps the note, its name and its folder.
        latestAlert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        waitUntil { runBlocking(Dispatchers.IO) { db.reportDao().getAllReports().first() }.single().dataText == "Plan text, longer now." }
        val saved = runBlocking(Dispatchers.IO) { db.reportDao().getAllReports().first() }.single()
        // The word count is recomputed on save: "Plan text, longer now." has 4 words, replacing
        // the seeded "2".
        assertEquals(listOf("Plan", "work", "4"), listOf(saved.name, saved.folderId, saved.words))
    }

    @Test
    fun textGivenBeforeTheNoteEditorShowsIsPutInIt() {
        val edit = Robolectric.buildActivity(EditActivity::class.java).setup().also { started.add(it) }.get()
        val editor = EditNoteDialogFragment()
        // The text is given before the fragment has a view. commitNow then creates that view
        // synchronously, and the editor must already show the text.
        editor.replaceEditorText("Early text.", null)
        edit.supportFragmentManager.beginTransaction().replace(R.id.container, editor).commitNow()
        assertEquals("Early text.", editor.binding.editText.text.toString())
    }
}
