/*
 * Checks that the first start seeds the default folder "notes". Running App.onCreate again then
 * stores database version "5" and keeps existing notes without seeding a second folder. The Room
 * calls run inside runBlocking on Dispatchers.IO because Room refuses the main thread.
 */
package nortero.details.main.store

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nortero.details.main.App
import nortero.details.main.store.entities.Folder
import nortero.details.main.store.entities.Report
import org.junit.Assert.assertEquals
import org.junit.After
import testing.resetDatabase
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The database as the app opens it: App.onCreate has run before each test. */
@RunWith(RobolectricTestRunner::class)
class ReportDatabaseTest {
    private val app = RuntimeEnvironment.getApplication() as App
    /**
     * getInstance returns the same instance the app opened during its own start.
     */
    private val db = ReportDatabase.getInstance(app)

    @After
    fun closeDatabase() = resetDatabase()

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
        // A count of 1 shows the second start did not seed the default folder again.
        assertEquals(1, db.folderDao().getFolderCount())
    }
}
