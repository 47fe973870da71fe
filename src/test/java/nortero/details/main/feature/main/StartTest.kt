/*
 * Starts the app and MainActivity and checks three things. The backup work is already enqueued
 * before the activity exists. Editor text and its counts survive a tab switch. Back presses
 * retrace the tab history. The helpers tap a bottom-bar tab and idle the looper, fetch the editor
 * in the container, and assert the fragment, the action-bar title and the marked tab index
 * together.
 */
package nortero.details.main.feature.main

import android.os.Looper
import android.widget.TextView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.drafts.DraftFragment
import app.drafts.NotesMainFragment
import app.editor2.EditorFragment
import app.settings.SettingsFlowFragment
import nortero.details.main.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit
import testing.resetDatabase
import testing.waitUntil

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @After
    fun closeDatabase() = resetDatabase()

    @Test
    fun startEnqueuesBackupWorkAndShowsTabs() {
        val context = RuntimeEnvironment.getApplication()
        // Only the application has started at this point, so app startup itself must have enqueued
        // the unique work. get() throws TimeoutException after 10 s.
        val work = WorkManager.getInstance(context).getWorkInfosForUniqueWork("BackupWork").get(10, TimeUnit.SECONDS)
        // single() fails when there is no BackupWork entry or more than one.
        assertEquals(WorkInfo.State.ENQUEUED, work.single().state)

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals("Input", activity.supportActionBar!!.title)
        assertTrue(activity.binding.bottomBar.isShown)

        // Text typed in the Input tab is there again, with its counts, after another tab.
        val text = "Unsaved words typed here."
        editor(activity).binding.editText.setText(text)
        // "Unsaved words typed here." has 4 words. The counts update asynchronously, hence the
        // wait.
        waitUntil { editor(activity).binding.tvWords.text.toString() == "4" }
        tap(activity, R.id.tab_notes)
        tap(activity, R.id.tab_input)
        waitUntil { editor(activity).binding.editText.text.toString() == text }
        // 25 characters counts the spaces: 7+1+5+1+5+1+5.
        assertEquals(listOf("4", "25", "1", "1"), with(editor(activity).binding) {
            listOf(tvWords, tvCharacters, tvSentences, tvParagraphs).map { it.text.toString() }
        })

        // Each back shows the screen under the title and the marked tab of that screen.
        tap(activity, R.id.tab_drafts)
        // The history is now Input, Notes, Input, Drafts, Settings. The tab indices are Input 0,
        // Notes 1, Drafts 2, Settings 3.
        tap(activity, R.id.tab_settings)
        assertShown(activity, 3, "Settings", SettingsFlowFragment::class.java)
        // Each back pops one entry, so the screens come back as Drafts, Input, Notes and Input.
        for ((index, title, screen) in listOf(Triple(2, "Drafts", DraftFragment::class.java),
            Triple(0, "Input", EditorFragment::class.java), Triple(1, "Notes", NotesMainFragment::class.java),
            Triple(0, "Input", EditorFragment::class.java))) {
            activity.onBackPressedDispatcher.onBackPressed()
            shadowOf(Looper.getMainLooper()).idle()
            assertShown(activity, index, title, screen)
        }
        tap(activity, R.id.tab_settings)
        tap(activity, R.id.tab_input)
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        // After Settings then Input, back returns to Settings, not to Input's earlier place in the
        // history.
        assertShown(activity, 3, "Settings", SettingsFlowFragment::class.java)
    }

    private fun editor(activity: MainActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.container) as EditorFragment

    private fun tap(activity: MainActivity, id: Int) {
        activity.binding.bottomBar.findViewById<TextView>(id).performClick()
        // Idling commits the fragment transaction that the tap posted.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun assertShown(activity: MainActivity, index: Int, title: String, screen: Class<*>) {
        assertTrue(screen.isInstance(activity.supportFragmentManager.findFragmentById(R.id.container)))
        assertEquals(title, activity.supportActionBar!!.title)
        assertEquals(index, activity.binding.bottomBar.itemActiveIndex)
    }
}
