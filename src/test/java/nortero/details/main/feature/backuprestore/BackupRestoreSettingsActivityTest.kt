/*
 * Drives BackupRestoreSettingsActivity through its view binding: a local backup to a file and a
 * restore from it, a Dropbox link with backup and sign-out, and the locked cloud rows. Notes are
 * written into the Details table of Counter.db with raw SQL and read back the same way, so results
 * are checked in the database file itself. Background work is awaited with idleUntil, which idles
 * the main looper every 20 ms until a toast text appears or 10 s pass. setUp stores h_pre_p as
 * true; cloudRowsAreLockedForTheFreePlan sets it false and gets the locked dialog instead of a
 * sign-in.
 */
package nortero.details.main.feature.backuprestore

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager
import app.backup.DropboxBackupAgent
import com.dropbox.core.android.AuthActivity
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The backup and restore screen, used as the user would. */
@RunWith(RobolectricTestRunner::class)
class BackupRestoreSettingsActivityTest {

    private lateinit var context: Context
    private lateinit var cloud: File

    @Before
    fun setUp() {
        context = RuntimeEnvironment.getApplication()
        // Returns the directory cloud backups are written to; tearDown deletes it and clears the
        // cloud.standin.dir property.
        cloud = testing.resetCloudStandIns(context)
        // commit writes synchronously, so the value is in place before any activity reads it.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("h_pre_p", true).commit()
    }

    @After
    fun tearDown() {
        cloud.deleteRecursively()
        System.clearProperty("cloud.standin.dir")
        testing.resetDatabase()
    }

    /**
     * Opens a new connection on each call, closed by the callers through use; mkdirs is needed
     * because the databases directory may not exist yet.
     */
    private fun db() = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("Counter.db").apply { parentFile!!.mkdirs() }, null)

    /**
     * Moves the cursor once per row, so the list holds every row in table order; an empty table
     * gives an empty list.
     */
    private fun notes(): List<String> = db().use { db ->
        db.rawQuery("SELECT data_text FROM Details", null).use { c -> List(c.count) { c.moveToNext(); c.getString(0) } }
    }

    /**
     * Returns after 10 s without failing; the assertion that follows then reports what did not
     * happen.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun localBackupThenRestoreFromTheScreen() {
        db().use {
            // folderId defaults to 'notes', so the insert below only has to give the text.
            it.execSQL("CREATE TABLE IF NOT EXISTS Details (data_text TEXT, folderId TEXT NOT NULL DEFAULT 'notes', id INTEGER PRIMARY KEY AUTOINCREMENT)")
            it.execSQL("INSERT INTO Details (data_text) VALUES ('kept note')")
        }
        val prefs = context.getSharedPreferences("wtc.preferences", Context.MODE_PRIVATE)
        // serif is the value the backup must capture; it is changed to mono after the backup, and
        // the restore must bring serif back.
        prefs.edit().putString("font", "serif").commit()
        val activity = Robolectric.buildActivity(BackupRestoreSettingsActivity::class.java).setup().get()
        // The same file serves as backup target and restore source.
        val picked = Intent().setData(Uri.fromFile(File(context.cacheDir, "picked.zip")))

        activity.binding.tvLocalBackup.performClick()
        val create = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, create.intent.action)
        assertTrue(create.intent.getStringExtra(Intent.EXTRA_TITLE)!!.startsWith("Wtcbackup_"))
        // Hands back the picked file as if the user chose it in the system picker.
        shadowOf(activity).receiveResult(create.intent, Activity.RESULT_OK, picked)
        idleUntil { ShadowToast.getTextOfLatestToast() == activity.getString(nortero.details.main.R.string.back_up_success) }
        assertEquals(activity.getString(nortero.details.main.R.string.back_up_success), ShadowToast.getTextOfLatestToast())
        // The backup showed its progress dialog.
        val progress = ShadowDialog.getLatestDialog()!!.findViewById<TextView>(nortero.details.main.R.id.tvMessage)
        assertEquals(activity.getString(nortero.details.main.R.string.back_up_progress), progress.text.toString())

        // Empties the table and changes the font, so both checks after the restore can only pass
        // through the restored backup.
        db().use { it.execSQL("DELETE FROM Details") }
        prefs.edit().putString("font", "mono").commit()
        // Taps restore, confirms the warning dialog and returns the picker request the screen then
        // started.
        fun pickToRestore(): ShadowActivity.IntentForResult {
            activity.binding.tvLocalRestore.performClick()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            return shadowOf(activity).nextStartedActivityForResult
        }
        // A cancelled picker is a failure, not a restore.
        shadowOf(activity).receiveResult(pickToRestore().intent, Activity.RESULT_CANCELED, null)
        idleUntil { ShadowToast.getTextOfLatestToast() == activity.getString(nortero.details.main.R.string.restore_failure) }
        assertEquals(activity.getString(nortero.details.main.R.string.restore_failure), ShadowToast.getTextOfLatestToast())
        // The cancelled pick left the database empty.
        assertEquals(emptyList<String>(), notes())
        val open = pickToRestore()
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, open.intent.action)
        // The screen uses request code 696 for the restore picker.
        assertEquals(696, open.requestCode)
        shadowOf(activity).receiveResult(open.intent, Activity.RESULT_OK, picked)
        idleUntil { ShadowToast.getTextOfLatestToast() == activity.getString(nortero.details.main.R.string.restore_success) }
        // Moves the looper clock 3 s ahead so work posted with a delay runs before the checks
        // below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(listOf("kept note"), notes())
        // Read from the prefs file on disk, which holds serif again although mono was committed
        // after the backup.
        assertTrue(File(context.filesDir.parentFile, "shared_prefs/wtc.preferences.xml").readText().contains("serif"))
        // The app starts anew at its launcher screen.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, shadowOf(activity).nextStartedActivity.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }

    @Test
    fun dropboxLinkBackupAndSignOutFromTheScreen() {
        db().use {
            it.execSQL("CREATE TABLE IF NOT EXISTS Details (data_text TEXT, folderId TEXT NOT NULL DEFAULT 'notes', id INTEGER PRIMARY KEY AUTOINCREMENT)")
            it.execSQL("INSERT INTO Details (data_text) VALUES ('a note')")
        }
        val controller = Robolectric.buildActivity(BackupRestoreSettingsActivity::class.java).setup()
        val activity = controller.get()

        activity.binding.tvDropboxAccount.performClick()
        // Creating the auth activity from the intent the screen started is enough to complete the
        // sign-in.
        Robolectric.buildActivity(AuthActivity::class.java, shadowOf(activity).nextStartedActivity).create()
        // Pausing and resuming the screen gives it the resume in which the link is taken up.
        controller.pause().resume()
        idleUntil { DropboxBackupAgent.isLinked() }
        // The account row now shows the linked user's name.
        assertEquals("Dropbox: Local Dropbox user", activity.binding.tvDropboxAccount.text.toString())

        activity.binding.tvCloudBackup.performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == activity.getString(nortero.details.main.R.string.back_up_success) }
        // The cloud backup lands under dropbox/Word counter backups in the cloud directory.
        assertTrue(File(cloud, "dropbox/Word counter backups/Wtcbackup.zip").exists())

        activity.binding.tvDropboxAccount.performClick()
        // The account dialog's sign-out row ends the link.
        ShadowDialog.getLatestDialog().findViewById<TextView>(nortero.details.main.R.id.tvCloudAccountSignout).performClick()
        idleUntil { !DropboxBackupAgent.isLinked() && ShadowToast.getTextOfLatestToast() == activity.getString(nortero.details.main.R.string.cloud_logout_success) }
        assertEquals(activity.getString(nortero.details.main.R.string.cloud_logout_success), ShadowToast.getTextOfLatestToast())
        assertEquals("Connect Dropbox", activity.binding.tvDropboxAccount.text.toString())
        // Sign-out also clears d_a_t from spians.backup.preferences.
        assertNull(context.getSharedPreferences("spians.backup.preferences", Context.MODE_PRIVATE).getString("d_a_t", null))
    }

    @Test
    fun cloudRowsAreLockedForTheFreePlan() {
        // Overrides the true value setUp stored.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("h_pre_p", false).commit()
        val activity = Robolectric.buildActivity(BackupRestoreSettingsActivity::class.java).setup().get()
        activity.binding.tvDriveAccount.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(
            activity.getString(nortero.details.main.R.string.cloud_backup_locked_title),
            dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString()
        )
        // No sign-in screen was started for the locked row.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }
}
