/*
 * Robolectric tests that drive MainActivity's Drafts tab over drafts written straight into
 * ReportDatabase. They check the list order, opening and deleting history entries, deleting a
 * whole draft, and editing a draft in the Input tab or in EditActivity. Each test instance builds
 * its own MainActivity as a field. setUp hands RxJava's computation timers to a TestScheduler, so
 * the rows' click throttle moves only when the test advances it. tearDown destroys every started
 * screen, overwrites the static ArticleFlowFactory.cache, and resets RxJava and the database in
 * that order.
 */
package app.drafts

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import app.editor2.ContextSourceLb
import app.editor2.EditorFragment
import nortero.details.main.R
import nortero.details.main.feature.edit.EditActivity
import nortero.details.main.feature.main.MainActivity
import nortero.details.main.store.ReportDatabase
import nortero.details.main.store.data.DraftData
import nortero.details.main.store.entities.Draft
import nortero.details.main.store.entities.DraftHistory
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import testing.resetDatabase
import java.time.Duration
import java.util.concurrent.TimeUnit
import textcounter.actions.ArticleFlowFactory
import textcounter.actions.DeleteDraft
import textcounter.actions.DraftSaved

/** The Drafts tab as the user meets it: MainActivity's third tab over the drafts in the store. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class DraftsTabTest {

    /** Runs the 500 ms click throttle of the rows' buttons. */
    private val clock = TestScheduler()

    /**
     * From here on, every computation-scheduled timer runs on clock and does not follow real time.
     */
    @Before
    fun setUp() {
        RxJavaPlugins.setComputationSchedulerHandler { clock }
    }

    @After
    fun tearDown() {
        // The bus is static: screens left open, or a draft it still holds, would reach the next test.
        started.forEach { it.pause().stop().destroy() }
        // Leaves a DraftSaved as the bus's latest value, replacing the DeleteDraft that the first
        // test ends with.
        ArticleFlowFactory.cache.accept(DraftSaved())
        RxJavaPlugins.reset()
        // Runs after the screens are destroyed, so none of them still reads the store being wiped.
        resetDatabase()
    }

    /**
     * JUnit creates a new instance for each test, so every test gets a freshly set-up MainActivity
     * before setUp runs. tearDown destroys each controller in this list.
     */
    private val started = mutableListOf<ActivityController<*>>(Robolectric.buildActivity(MainActivity::class.java).setup())
    private val activity = started[0].get() as MainActivity
    private val dao = ReportDatabase.getInstance(activity).draftDao()

    /**
     * Uses time both in the DraftData and as the draft's own time, then ties each (text, time)
     * history pair to the returned id. The call blocks, so the rows exist before the tab is
     * opened.
     */
    private fun saveDraft(text: String, time: Long, vararg history: Pair<String, Long>): Long = runBlocking(Dispatchers.IO) {
        val id = dao.saveDraft(Draft(DraftData(text, time), time))
        history.forEach { dao.saveDraftHistory(DraftHistory(it.first, it.second, id)) }
        id
    }

    /**
     * The flow's first emission is the store's current snapshot of drafts with their histories.
     */
    private fun storedDrafts() = runBlocking(Dispatchers.IO) { dao.getAllDrafts().first() }

    private fun openDraftsTab(): RecyclerView {
        activity.binding.bottomBar.findViewById<View>(R.id.tab_drafts).performClick()
        // Runs the pending tab switch so that rvDrafts exists before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        return activity.findViewById(R.id.rvDrafts)
    }

    /**
     * Only rows that are laid out have a holder; the !! fails the test for any other row.
     */
    private fun RecyclerView.row(position: Int): View = findViewHolderForAdapterPosition(position)!!.itemView

    private fun RecyclerView.texts(): List<String> = (0 until adapter!!.itemCount).map {
        val row = row(it)
        (row.findViewById<TextView>(R.id.tvDraftText) ?: row.findViewById(R.id.tvHistoryText)).text.toString()
    }

    /**
     * Polls for up to 10 s of real time. Each 20 ms sleep lets background store work finish, and
     * each idleFor runs the main looper's posted results. The final assert fails the test if the
     * condition never held.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        assertTrue(condition())
    }

    @Test
    fun draftsNewestFirstWithTheirHistory_deleteAnEntryThenADraft() {
        // The older draft gets two history entries, at 500 and 800.
        val older = saveDraft("Older draft", 1_000, "First words" to 500, "Second words" to 800)
        saveDraft("Newer draft", 2_000)
        val list = openDraftsTab()
        // The list is ordered by time, so the draft at 2 000 comes before the one at 1 000.
        waitFor { list.adapter?.itemCount == 2 }
        assertEquals(listOf("Newer draft", "Older draft"), list.texts())
        // The newer draft has no history, so its toggle is hidden.
        assertEquals(View.INVISIBLE, list.row(0).findViewById<View>(R.id.ibFrequency).visibility)

        // The history opens under its draft, newest first.
        list.row(1).findViewById<View>(R.id.ibFrequency).performClick()
        // The entry at 800 ("Second words") is listed above the one at 500.
        waitFor { list.adapter!!.itemCount == 4 }
        assertEquals(listOf("Newer draft", "Older draft", "Second words", "First words"), list.texts())

        // Row 3 is "First words", the older history entry.
        list.row(3).findViewById<View>(R.id.deleteButton).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "History entry deleted" }
        waitFor { list.adapter!!.itemCount == 3 }
        assertEquals(listOf("Second words"), storedDrafts().single { it.draft.id == older }.draftHistories.map { it.text })

        // Moves the throttle's clock on by 500 ms so the next click on a row's button is not
        // swallowed as a repeat.
        clock.advanceTimeBy(500, TimeUnit.MILLISECONDS)
        list.row(1).findViewById<View>(R.id.ibFrequency).performClick()
        // The second click folds the history away again, leaving the two drafts.
        waitFor { list.adapter!!.itemCount == 2 }

        list.row(1).findViewById<View>(R.id.ibDelete).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Draft deleted" }
        waitFor { list.adapter!!.itemCount == 1 }
        assertEquals(listOf("Newer draft"), list.texts())
        assertEquals(listOf("Newer draft"), storedDrafts().map { it.draft.draftData.text })
        // Its history went with it.
        assertEquals(0, runBlocking(Dispatchers.IO) {
            // A raw count over DraftHistory; 0 means the remaining "Second words" entry was
            // removed along with its draft.
            ReportDatabase.getInstance(activity).query("SELECT COUNT(*) FROM DraftHistory", null).use { it.moveToFirst(); it.getInt(0) }
        })
        // Deleting a draft leaves a DeleteDraft carrying its id as the bus's latest value.
        assertEquals(DeleteDraft(older), ArticleFlowFactory.cache.value)
    }

    @Test
    fun editPutsTheTextIntoTheEditorAsThatDraft() {
        val id = saveDraft("Draft to edit", 1_000, "Earlier words" to 500)
        var list = openDraftsTab()
        waitFor { list.adapter?.itemCount == 1 }
        list.row(0).findViewById<View>(R.id.ibFrequency).performClick()
        waitFor { list.adapter!!.itemCount == 2 }
        // Edit on a history row sends that entry's text, not the draft's, to the Input tab's
        // editor.
        list.row(1).findViewById<View>(R.id.editButton).performClick()
        waitFor { editorText() == "Earlier words" }
        assertEquals("Input", activity.supportActionBar!!.title)

        // Full screen: the draft opens in EditActivity's editor, and is saved there as that draft.
        list = openDraftsTab()
        waitFor { list.adapter?.itemCount == 1 }
        list.row(0).findViewById<View>(R.id.clRoot).performClick()
        // Robolectric only records the started intent, so the test builds EditActivity from it.
        // This controller is not added to started because it is destroyed here.
        val edit = Robolectric.buildActivity(EditActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
        val editor = edit.get().supportFragmentManager.findFragmentById(R.id.container) as ContextSourceLb
        waitFor { editor.binding.editText.text.toString() == "Draft to edit" }
        editor.binding.editText.setText("Draft edited")
        // Pausing and stopping the screen triggers the save that the "Draft updated" toast
        // confirms.
        edit.pause().stop()
        waitFor { ShadowToast.getTextOfLatestToast() == "Draft updated" }
        edit.destroy()
        val stored = storedDrafts().single()
        assertEquals(id, stored.draft.id)
        assertEquals("Draft edited", stored.draft.draftData.text)
        // The draft keeps its id and takes the new text. Its old text becomes the newest history
        // entry, above "Earlier words".
        assertEquals(listOf("Draft to edit", "Earlier words"), stored.draftHistories.sortedByDescending { it.createdAt }.map { it.text })
    }

    /**
     * Gives null while the container holds another fragment, so waitFor keeps polling and does not
     * throw.
     */
    private fun editorText() = (activity.supportFragmentManager.findFragmentById(R.id.container) as? EditorFragment)
        ?.binding?.editText?.text?.toString()
}
