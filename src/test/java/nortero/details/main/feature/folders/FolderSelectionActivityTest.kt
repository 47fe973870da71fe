/*
 * Robolectric tests for FolderSelectionActivity, started with the folder id "notes" preselected
 * and the NEW_FOLDER extra set. start builds the activity, rows lays out the list and reads each
 * row's name and check mark, and newFolder drives the create dialog. The folder store answers on
 * other threads, so every check after an action polls with waitUntil. The database instance is
 * static, so tearDown closes it after each test.
 */
package nortero.details.main.feature.folders

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import nortero.details.main.R
import nortero.details.main.premium.PremiumActivity
import nortero.details.main.store.ReportDatabase
import nortero.details.main.store.entities.Folder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import kotlin.concurrent.thread
import testing.waitUntil

/** The folder picker as the add-note dialog opens it. */
@RunWith(RobolectricTestRunner::class)
class FolderSelectionActivityTest {

    /**
     * Without this reset, the next test's application would reuse a database opened for this
     * test's application.
     */
    @After
    fun tearDown() = testing.resetDatabase()

    private fun start(): FolderSelectionActivity {
        // The preselected id "notes" is why the first test expects the row "Notes" to start out
        // marked.
        val intent = Intent(RuntimeEnvironment.getApplication(), FolderSelectionActivity::class.java)
            .putExtra(FolderSelectionActivity.SELECTED_FOLDER, "notes").putExtra("NEW_FOLDER", true)
        // setup() takes the activity through create, start and resume and makes it visible before
        // the test touches its views.
        return Robolectric.buildActivity(FolderSelectionActivity::class.java, intent).setup().get()
    }

    /** The rows shown: name and whether it is marked. */
    private fun rows(activity: FolderSelectionActivity): List<Pair<String, Boolean>> {
        val list = activity.findViewById<RecyclerView>(R.id.rvFolders)
        // Rows are only bound once the list is measured and laid out. Only rows that fit the
        // 1000×2000 area are counted, which is enough for the three or four folders these tests
        // use.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        return (0 until list.childCount).map { list.getChildAt(it) }.map {
            it.findViewById<TextView>(R.id.tvFolderName).text.toString() to (it.findViewById<View>(R.id.ivFolderSelected).visibility == View.VISIBLE)
        }
    }

    private fun newFolder(activity: FolderSelectionActivity, name: String) {
        activity.findViewById<View>(R.id.btnNewFolder).performClick()
        // Idling the main looper lets the click's dialog show before getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        val save = dialog.findViewById<View>(R.id.btnSaveTag)
        // Save starts disabled while the name is empty and turns on as soon as text is set.
        assertFalse(save.isEnabled)
        dialog.findViewById<EditText>(R.id.etTagName).setText(name)
        assertTrue(save.isEnabled)
        save.performClick()
    }

    @Test
    fun newFolderListedMarkedAndReturned() {
        val activity = start()
        // The test also waits for the button's click listener, because it is attached only after
        // the list has loaded.
        waitUntil { rows(activity) == listOf("Notes" to true) && activity.findViewById<View>(R.id.btnNewFolder).hasOnClickListeners() }

        // A padded name in another case is rejected as a duplicate of "notes" and only shows the
        // folder_exists toast.
        newFolder(activity, " Notes ")
        waitUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.folder_exists) }
        newFolder(activity, "Work")
        // The new folder becomes the marked one, and "Notes" loses its mark.
        waitUntil { rows(activity) == listOf("Notes" to false, "Work" to true) }

        // Tapping the "Work" row opens a confirm dialog, and its positive button ends the activity
        // with the result.
        activity.findViewById<RecyclerView>(R.id.rvFolders).getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The returned id is "work", in lower case, even though the folder was typed as "Work".
        assertEquals("work", shadowOf(activity).resultIntent.getStringExtra("selected_folder_id"))
    }

    @Test
    fun freePlanFolderLimitOpensPremium() {
        val app = RuntimeEnvironment.getApplication()
        val dao = ReportDatabase.getInstance(app).folderDao()
        // Room refuses queries on the main thread, so the inserts run on a joined thread before
        // the activity starts.
        thread { dao.insert(Folder("a", false)); dao.insert(Folder("b", false)) }.join()
        val activity = start()
        // Three rows means the seeded "notes" folder plus "a" and "b".
        waitUntil { rows(activity).size == 3 && activity.findViewById<View>(R.id.btnNewFolder).hasOnClickListeners() }
        activity.findViewById<View>(R.id.btnNewFolder).performClick()
        // On the free plan, with three folders, the button starts PremiumActivity instead of
        // opening the dialog.
        assertEquals(PremiumActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // Premium keeps unlimited folders.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("h_pre_p", true).commit()
        // The second activity is started after the preference is written, so it reads the premium
        // state on start.
        val premium = start()
        waitUntil { rows(premium).size == 3 && premium.findViewById<View>(R.id.btnNewFolder).hasOnClickListeners() }
        newFolder(premium, "c")
        waitUntil { rows(premium).size == 4 }
        // A fourth folder was added, and nothing was started.
        assertNull(shadowOf(premium).nextStartedActivity)
    }
}
