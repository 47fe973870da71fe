package nortero.details.main.feature.main

import android.os.Looper
import android.widget.TextView
import androidx.work.WorkInfo
import androidx.work.WorkManager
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

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @After
    fun closeDatabase() = resetDatabase()

    @Test
    fun startEnqueuesBackupWorkAndShowsTabs() {
        val context = RuntimeEnvironment.getApplication()
        val work = WorkManager.getInstance(context).getWorkInfosForUniqueWork("BackupWork").get(10, TimeUnit.SECONDS)
        assertEquals(WorkInfo.State.ENQUEUED, work.single().state)

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals("Input", activity.supportActionBar!!.title)
        activity.binding.bottomBar.findViewById<TextView>(R.id.tab_settings).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Settings", activity.supportActionBar!!.title)
        assertTrue(activity.binding.bottomBar.isShown)

        // Back returns to the Input tab's editor, and the bottom bar follows it.
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, activity.binding.bottomBar.itemActiveIndex)
    }
}
