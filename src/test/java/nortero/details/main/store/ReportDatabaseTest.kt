package nortero.details.main.store

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nortero.details.main.App
import nortero.details.main.store.data.DraftData
import nortero.details.main.store.entities.Draft
import nortero.details.main.store.entities.DraftHistory
import nortero.details.main.store.entities.Folder
import nortero.details.main.store.entities.Report
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The database as the app opens it: App.onCreate has run before each test. */
@RunWith(RobolectricTestRunner::class)
class ReportDatabaseTest {
    private val app = RuntimeEnvironment.getApplication() as App
    private val db = ReportDatabase.getInstance(app)

    @After
    fun closeDatabase() {
        // The singleton is static and would outlive this test's application and its files.
        db.close()
        ReportDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    private fun note(name: String, time: Long, folder: String) =
        Report(name, "text of $name", "3", "14", "1", "1", time, "14", null, folder)

    @Test
    fun startSeedsDefaultFolderAndSecondStartKeepsNotes() = runBlocking(Dispatchers.IO) {
        assertEquals(Folder("notes", true), db.folderDao().getById("notes"))
        assertEquals("notes", db.folderDao().getDefaultFolderIdSync())
        db.reportDao().saveReport(note("a", 1, "notes"))

        // Counter.db now exists and no database version is stored: the next start runs the migration.
        app.onCreate()
        val prefs = app.getSharedPreferences("wtc.preferences", Context.MODE_PRIVATE)
        assertEquals("5", prefs.getString("wtc.preferences.stored_dbversion", null))
        assertEquals(listOf("a"), db.reportDao().getAllReports("notes").first().map { it.name })
        assertEquals(1, db.folderDao().getFolderCount())
    }

    @Test
    fun folderNotesNewestFirstCountedAndMovedToNotesWhenFolderDeleted() = runBlocking(Dispatchers.IO) {
        db.folderDao().insert(Folder("work", false))
        db.reportDao().saveReport(note("old", 1000, "work"))
        db.reportDao().saveReport(note("new", 2000, "work"))
        db.reportDao().saveReport(note("other", 3000, "notes"))

        assertEquals(listOf("new", "old"), db.reportDao().getAllReports("work").first().map { it.name })
        assertEquals(3, db.reportDao().getCount())

        db.folderDao().delete("work")
        assertEquals(listOf("other", "new", "old"), db.reportDao().getAllReports("notes").first().map { it.name })
        assertTrue(db.reportDao().getAllReports("work").first().isEmpty())
    }

    @Test
    fun deletingDraftDeletesItsHistory() = runBlocking(Dispatchers.IO) {
        val draft = Draft(DraftData("now", 1), 2)
        draft.id = db.draftDao().saveDraft(draft)
        db.draftDao().saveDraftHistory(DraftHistory("before", 2, draft.id))
        assertEquals(listOf("before"), db.draftDao().getAllDrafts().first().single().draftHistories.map { it.text })

        db.draftDao().deleteDraft(draft)
        assertTrue(db.draftDao().getAllDrafts().first().isEmpty())
        db.query("SELECT COUNT(*) FROM DraftHistory", null).use { it.moveToFirst(); assertEquals(0, it.getInt(0)) }
    }
}
