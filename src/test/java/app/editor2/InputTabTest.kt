/*
 * Tests the Input tab's editor: word, character, sentence and paragraph counts, undo, redo and
 * clear. It also checks restoring text after a restart, draft saving with a history entry, and the
 * clipboard offer. As in the statistics test, a TestScheduler replaces the computation scheduler.
 * type sets the text and advances the virtual clock 500 ms, which is what lets the counts update.
 * draftThenHistoryEntry depends on its lifecycle order: stopping the activity writes the draft,
 * and a toast confirms it from the main thread.
 */
package app.editor2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.DialogInterface
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nortero.details.main.R
import nortero.details.main.feature.main.MainActivity
import nortero.details.main.store.ReportDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** The Input tab as the user meets it: the editor of MainActivity's first tab. */
@RunWith(RobolectricTestRunner::class)
class InputTabTest {

    /**
     * Each test instance has its own virtual clock, installed in setUp before any activity is
     * built.
     */
    private val computation = TestScheduler()

    @Before
    fun setUp() {
        RxJavaPlugins.setComputationSchedulerHandler { computation }
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        testing.resetDatabase()
    }

    /**
     * setup() takes the activity through create, start and resume.
     */
    private fun start(): ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup()

    private fun editor(controller: ActivityController<MainActivity>) =
        controller.get().supportFragmentManager.findFragmentById(R.id.container) as EditorFragment

    /**
     * Drains the main looper, runs due scheduler actions, then drains again for results posted
     * back.
     */
    private fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
        computation.triggerActions()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Types [text] into the editor and lets the 500 ms pause pass. */
    private fun type(editor: EditorFragment, text: String) {
        editor.binding.editText.setText(text)
        idle()
        computation.advanceTimeBy(500, TimeUnit.MILLISECONDS)
        idle()
    }

    /**
     * Order is words, characters, sentences, paragraphs.
     */
    private fun counts(editor: EditorFragment) = with(editor.binding) {
        listOf(tvWords, tvCharacters, tvSentences, tvParagraphs).map { it.text.toString() }
    }

    @Test
    fun countsUndoRedoAndClear() {
        val editor = editor(start())
        val text = "One two. Three four five.\n\nSix."
        type(editor, "Hello world.")
        type(editor, text)
        // 6 words, 31 characters, 3 sentences (split on the full stops), 2 paragraphs (split on
        // the blank line).
        assertEquals(listOf("6", text.length.toString(), "3", "2"), counts(editor))
        assertTrue(editor.binding.btnUndo.isEnabled)

        editor.binding.btnUndo.performClick()
        idle()
        assertEquals("Hello world.", editor.binding.editText.text.toString())
        // "Hello world." gives 2 words, 12 characters, 1 sentence and 1 paragraph.
        assertEquals(listOf("2", "12", "1", "1"), counts(editor))
        assertTrue(editor.binding.btnRedo.isEnabled)

        editor.binding.btnRedo.performClick()
        idle()
        assertEquals(text, editor.binding.editText.text.toString())
        assertEquals("6", editor.binding.tvWords.text.toString())

        editor.binding.btnClear.performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Typing empty text lets the pause pass, so the counts reflect the cleared editor.
        type(editor, "")
        assertEquals("", editor.binding.editText.text.toString())
        assertEquals(listOf("0", "0", "0", "0"), counts(editor))
        // Both buttons are disabled after the clear.
        assertFalse(editor.binding.btnUndo.isEnabled)
        assertFalse(editor.binding.btnRedo.isEnabled)
    }

    @Test
    fun textComesBackAfterRestart() {
        val first = start()
        type(editor(first), "Kept for later.")
        // The whole activity is destroyed, so the text must come back from storage, not from the
        // view.
        first.pause().stop().destroy()

        val editor = editor(start())
        // The new editor restores its text first; the 500 ms then lets the counts catch up.
        idle()
        computation.advanceTimeBy(500, TimeUnit.MILLISECONDS)
        idle()
        assertEquals("Kept for later.", editor.binding.editText.text.toString())
        // "Kept for later." has 3 words.
        assertEquals("3", editor.binding.tvWords.text.toString())
    }

    @Test
    fun draftThenHistoryEntry() {
        val controller = start()
        val dao = ReportDatabase.getInstance(controller.get()).draftDao()
        type(editor(controller), "First version.")
        // Stopping the activity writes the draft; the toast confirms it.
        controller.pause().stop()
        awaitToast("Draft saved")

        // Brings the same activity back, so the second stop updates the same draft.
        controller.restart().resume()
        type(editor(controller), "Second version.")
        controller.pause().stop()
        awaitToast("Draft updated")

        // first() takes the flow's first emission: the drafts as stored now.
        val drafts = runBlocking { dao.getAllDrafts().first() }
        assertEquals(1, drafts.size)
        assertEquals("Second version.", drafts[0].draft.draftData.text)
        // The replaced text moves into the draft's history.
        assertEquals(listOf("First version."), drafts[0].draftHistories.map { it.text })
    }

    @Test
    fun clipboardOfferPastes() {
        val app = RuntimeEnvironment.getApplication()
        // Both the preference and the clip are set before start, so the offer can be made when the
        // activity starts.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("clipboard_pref", true).commit()
        app.getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText("", "From the clipboard."))
        // The snackbar is looked for only after the window has gained focus.
        val controller = start().windowFocusChanged(true)
        idle()
        val editor = editor(controller)
        // Tapping the snackbar's action pastes the clip.
        editor.binding.root.findViewById<TextView>(com.google.android.material.R.id.snackbar_action).performClick()
        idle()
        computation.advanceTimeBy(500, TimeUnit.MILLISECONDS)
        idle()
        assertEquals("From the clipboard.", editor.binding.editText.text.toString())
        assertEquals("3", editor.binding.tvWords.text.toString())
    }

    /** Waits for the draft written on the io thread to be reported on the main thread. */
    private fun awaitToast(text: String) {
        // Polls every 20 ms for up to 10 seconds; after that the assertion fails, showing the last
        // toast text.
        val end = System.currentTimeMillis() + 10_000
        while (ShadowToast.getTextOfLatestToast() != text && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(text, ShadowToast.getTextOfLatestToast())
    }
}
