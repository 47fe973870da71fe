/*
 * Tests the Input tab's add-note dialog. save opens the dialog, types the name and, when a folder
 * is given, answers the FolderSelectionActivity request with that folder before tapping save. The
 * first test checks the stored note's text, counts, folder and time. It then sets the editor's
 * noteId, so a second save updates the same row. Writes finish off the main thread, so reads go
 * through onIo and waitUntil polls until a count or toast appears.
 */
package app.editor2

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import nortero.details.main.R
import nortero.details.main.feature.folders.FolderSelectionActivity
import nortero.details.main.feature.main.MainActivity
import nortero.details.main.store.ReportDatabase
import nortero.details.main.store.entities.Folder
import nortero.details.main.store.entities.Report
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import testing.waitUntil
import testing.onIo
import java.time.Duration

/** "Add note" on the Input tab: name, folder from the picker, save, then a save of the open note. */
@RunWith(RobolectricTestRunner::class)
class SaveNoteTest {

    /**
     * Clears the database so each test starts with no notes or folders.
     */
    @After
    fun tearDown() = testing.resetDatabase()

    /** Opens the add-note dialog, names the note and saves it. */
    private fun save(activity: MainActivity, editor: EditorFragment, name: String, folder: String?) {
        editor.binding.btnAddNote.performClick()
        // Lets the dialog show before its views are looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<AppCompatEditText>(R.id.etNoteName).setText(name)
        if (folder != null) {
            dialog.findViewById<TextView>(R.id.tvFolder).performClick()
            // Removes the started request from the queue, so its intent can be answered below.
            val started = shadowOf(activity).nextStartedActivityForResult
            assertEquals(FolderSelectionActivity::class.java.name, started.intent.component!!.className)
            // The picker is asked with NEW_FOLDER true.
            assertTrue(started.intent.getBooleanExtra("NEW_FOLDER", false))
            // The result's folder is shown on the dialog's folder row.
            shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra("selected_folder_id", folder))
            assertEquals(folder, dialog.findViewById<TextView>(R.id.tvFolder).text.toString())
        }
        dialog.findViewById<TextView>(R.id.btnSave).performClick()
    }

    @Test
    fun noteSavedWithCountsAndFolderThenUpdated() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val editor = activity.supportFragmentManager.findFragmentById(R.id.container) as EditorFragment
        val dao = ReportDatabase.getInstance(activity).reportDao()
        // Inserted before the dialog opens.
        onIo { ReportDatabase.getInstance(activity).folderDao().insert(Folder("work", false)) }

        val text = "One two. Three four five.\n\nSix."
        // Set directly, without waiting on a scheduler; the stored counts below come from this
        // text.
        editor.binding.editText.setText(text)
        save(activity, editor, "Plan", "Work")
        // Polls because the insert runs off the main thread.
        waitUntil { onIo { dao.getCount() } == 1 }
        waitUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.note_saved) }
        val note: Report = onIo { runBlocking { dao.getAllReports("work").first() } }.single()
        assertEquals("Plan", note.name)
        assertEquals(text, note.dataText)
        // Stored in the order words, characters, paragraphs, sentences: 6, 31, 2, 3.
        assertEquals(listOf("6", text.length.toString(), "2", "3"), listOf(note.words, note.characters, note.paragraphs, note.sentences))
        // time_added must lie within the last minute.
        assertTrue(System.currentTimeMillis() - note.time_added!! < 60_000)

        // A note open in the editor is updated, not added again.
        editor.viewModel.noteId = note.id
        editor.binding.editText.setText("Seven eight.")
        // No folder is chosen this time; the note stays in "work".
        save(activity, editor, "Plan 2", null)
        waitUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.note_updated) }
        val updated = onIo { dao.getById(note.id!!) }!!
        // Still one row: the second save did not insert.
        assertEquals(1, onIo { dao.getCount() })
        assertEquals(listOf("Plan 2", "Seven eight.", "2", "work"), listOf(updated.name, updated.dataText, updated.words, updated.folderId))
    }

    @Test
    fun closeButtonHidesTheDialogWithoutSaving() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val editor = activity.supportFragmentManager.findFragmentById(R.id.container) as EditorFragment
        editor.binding.editText.setText("One two.")
        editor.binding.btnAddNote.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.ivClose).performClick()
        // Each poll advances the main looper 100 ms, so a delayed dismissal can run.
        waitUntil({ shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }) { !dialog.isShowing }
        // Closing must not insert a note.
        assertEquals(0, onIo { ReportDatabase.getInstance(activity).reportDao().getCount() })
    }
}
