/*
 * Exercises the Dropbox and Drive backup providers on a bare AppCompatActivity host, then
 * DailyBackupWorker and BackupService. Notes are written to and read from the Details table of
 * Counter.db with raw SQL, and uploads are checked as files in the cloud directory returned by
 * resetCloudStandIns. Sign-in runs by building each provider's sign-in activity from the intent it
 * started and passing its answer back. The worker test is one sequence where each step depends on
 * preferences the previous one left: the email in SignInHubActivity.prefs, h_pre_p, and the
 * l_auto_b_t time written by the run that starts the service.
 */
package nortero.details.main.feature.backuprestore

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ProgressUpdater
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.backup.BackupRestoreListener
import app.backup.DriveBackupProvider
import app.backup.DropboxBackupAgent
import app.backup.SuccessResult
import com.dropbox.core.android.AuthActivity
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import java.io.File
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Cloud and automatic backup: a note deleted after a backup comes back with the restore. */
@RunWith(RobolectricTestRunner::class)
class BackupRestoreTest {

    private lateinit var context: Context
    private lateinit var cloud: File

    @Before
    fun setUp() {
        context = RuntimeEnvironment.getApplication()
        cloud = testing.resetCloudStandIns(context)
    }

    @After
    fun tearDown() {
        cloud.deleteRecursively()
        System.clearProperty("cloud.standin.dir")
        testing.resetDatabase()
    }

    // The notes file Counter.db with one note in it.
    private fun saveNote(text: String) = db().use {
        // IF NOT EXISTS lets saveNote run on both a fresh and an existing file.
        it.execSQL("CREATE TABLE IF NOT EXISTS Details (data_text TEXT, folderId TEXT NOT NULL DEFAULT 'notes', id INTEGER PRIMARY KEY AUTOINCREMENT)")
        // The text is bound as an argument, so quotes in it cannot break the statement.
        it.execSQL("INSERT INTO Details (data_text) VALUES (?)", arrayOf(text))
    }

    private fun deleteNotes() = db().use { it.execSQL("DELETE FROM Details") }

    private fun notes(): List<String> = db().use { db ->
        db.rawQuery("SELECT data_text FROM Details", null).use { c -> List(c.count) { c.moveToNext(); c.getString(0) } }
    }

    private fun db() = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("Counter.db").apply { parentFile!!.mkdirs() }, null)

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // One more idle after the wait runs main-thread work queued by what just finished.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun cloudBackupAndRestoreThroughStandInProviders() {
        saveNote("cloud note")
        // A plain AppCompatActivity hosts the providers, without any app screen.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        // Counts onSignInSuccess calls; reset before the Drive part, which must add exactly one.
        var linked = 0
        val listener = object : BackupRestoreListener {
            override fun onSignInSuccess() { linked++ }
            override fun onLoginRequired() {}
            override fun onConnectionFailed() {}
        }

        // Dropbox: the sign-in screen hands back a token, the activity resumes, the account is linked.
        DropboxBackupAgent.initialize(host.get(), listener)
        DropboxBackupAgent.startAuthentication(host.get())
        val auth = shadowOf(host.get()).nextStartedActivity
        assertEquals(AuthActivity::class.java.name, auth.component!!.className)
        Robolectric.buildActivity(AuthActivity::class.java, auth).create()
        // The host's resume is where the Dropbox link is taken up, after which isLinked turns
        // true.
        host.pause().resume()
        idleUntil { DropboxBackupAgent.isLinked() }
        assertTrue(linked > 0)
        assertEquals("Local Dropbox user", DropboxBackupAgent.getUserName())

        // Drive: the sign-in screen's answer comes back through onActivityResult.
        linked = 0
        DriveBackupProvider.initialize(host.get(), listener)
        DriveBackupProvider.startAuthentication(host.get())
        val signIn = shadowOf(host.get()).nextStartedActivityForResult
        // Creating the hub sets its result at once, read below from its shadow.
        val hub = Robolectric.buildActivity(SignInHubActivity::class.java, signIn.intent).create().get()
        val answer = shadowOf(hub)
        // The answer is forwarded to the provider by hand with the original request code; the host
        // forwards nothing itself.
        DriveBackupProvider.onActivityResult(host.get(), signIn.requestCode, answer.resultCode, answer.resultIntent)
        assertTrue(DriveBackupProvider.isLinked())
        assertEquals(1, linked)

        // Runs each provider call on the test thread to its end before the next.
        runBlocking {
            assertTrue(DropboxBackupAgent.uploadBackups(context) is SuccessResult)
            assertTrue(File(cloud, "dropbox/Word counter backups/Wtcbackup.zip").exists())
            assertTrue(DriveBackupProvider.uploadBackups(context) is SuccessResult)
            // Deleting the notes before each fetch shows the row came back from that provider's
            // backup.
            deleteNotes()
            assertTrue(DriveBackupProvider.fetchBackups(context) is SuccessResult)
            assertEquals(listOf("cloud note"), notes())
            deleteNotes()
            assertTrue(DropboxBackupAgent.fetchBackups(context) is SuccessResult)
            assertEquals(listOf("cloud note"), notes())
        }
    }

    private fun worker(): DailyBackupWorker {
        val executor = Executors.newSingleThreadExecutor()
        // Built by hand with run attempt 1 and generation 0; both updaters throw, so the test
        // fails if the worker reports progress or runs in the foreground.
        val params = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 1, 0, executor,
            WorkManagerTaskExecutor(executor), WorkerFactory.getDefaultWorkerFactory(),
            ProgressUpdater { _, _, _ -> error("unused") }, ForegroundUpdater { _, _, _ -> error("unused") }
        )
        return DailyBackupWorker(context, params)
    }

    /**
     * nextStartedService removes the intent it returns, so each call sees only services started
     * since the previous call.
     */
    private fun serviceStarted(): Boolean = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService != null

    @Test
    fun workerStartsBackupServiceOnlyWhenDuePremiumAndLinked() = runBlocking {
        val stored = context.getSharedPreferences("wtc.preferences", Context.MODE_PRIVATE)
        val defaults = PreferenceManager.getDefaultSharedPreferences(context)

        // Not premium: nothing starts, even with a linked account.
        SignInHubActivity.prefs(context).edit().putString(SignInHubActivity.EXTRA_EMAIL, "user@localhost").commit()
        assertTrue(worker().doWork() is ListenableWorker.Result.Success)
        assertFalse(serviceStarted())

        // Premium but no account linked: nothing starts.
        defaults.edit().putBoolean("h_pre_p", true).commit()
        // Clearing the email and driveService leaves Drive unlinked.
        SignInHubActivity.prefs(context).edit().clear().commit()
        DriveBackupProvider.driveService = null
        worker().doWork()
        assertFalse(serviceStarted())

        // Premium, linked and a day since the last one: the service starts and the time is kept.
        SignInHubActivity.prefs(context).edit().putString(SignInHubActivity.EXTRA_EMAIL, "user@localhost").commit()
        worker().doWork()
        assertTrue(serviceStarted())
        val last = stored.getLong("l_auto_b_t", 0)
        // The run that started the service stored its time in l_auto_b_t.
        assertTrue(last > 0)

        // Not due yet: nothing starts.
        worker().doWork()
        assertFalse(serviceStarted())

        // The service backs up to the linked provider whose switch is on.
        saveNote("auto note")
        // Runs the service directly with start id 1 instead of through the worker.
        Robolectric.buildService(BackupService::class.java).create().startCommand(0, 1)
        idleUntil { File(cloud, "drive/user@localhost/appDataFolder").list()?.isNotEmpty() == true }
        // singleOrNull shows exactly one backup file was written for the linked Drive account.
        assertNotNull(File(cloud, "drive/user@localhost/appDataFolder").list()?.singleOrNull())
    }
}
