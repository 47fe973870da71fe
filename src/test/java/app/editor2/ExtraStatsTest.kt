/*
 * Tests the Input tab's statistics dialog by typing a known text and comparing every row with
 * precomputed values. RxJava's computation scheduler is replaced by a TestScheduler, so the
 * editor's 500 ms pause passes only when the test advances time. idle runs the main looper both
 * before and after the due scheduler actions. The dialog's rows fill in from another thread, so
 * extraStats polls before reading them as label-to-value pairs. tearDown restores the schedulers
 * and clears the database.
 */
package app.editor2

import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import androidx.preference.PreferenceManager
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import nortero.details.main.R
import nortero.details.main.feature.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.TimeUnit

/** The Input tab's toolbar "extra stats": the statistics dialog of the typed text. */
@RunWith(RobolectricTestRunner::class)
class ExtraStatsTest {

    /**
     * JUnit builds a new instance per test, so each test gets its own virtual clock.
     */
    private val computation = TestScheduler()
    private val text = "One two. Three four five.\n\nSix."

    @Before
    fun setUp() {
        // Must run before the activity is built, so the editor's timed work lands on this
        // scheduler.
        RxJavaPlugins.setComputationSchedulerHandler { computation }
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        testing.resetDatabase()
    }

    /**
     * Work posted to the main looper may schedule computation actions, and their results may post
     * back to the main looper; hence the looper is drained on both sides.
     */
    private fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
        computation.triggerActions()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Types [text] in the Input tab, taps "extra stats" and reads the dialog's rows as label to value. */
    private fun extraStats(): Map<String, String> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val editor = activity.supportFragmentManager.findFragmentById(R.id.container) as EditorFragment
        editor.binding.editText.setText(text)
        idle()
        // Lets the editor's 500 ms pause elapse on the virtual clock.
        computation.advanceTimeBy(500, TimeUnit.MILLISECONDS)
        idle()
        editor.binding.btnExtraStats.performClick()
        idle()
        val container = ShadowDialog.getLatestDialog().findViewById<LinearLayout>(R.id.llStatsContainer)
        // The statistics are computed on the io scheduler.
        for (i in 0 until 100) {
            if (container.childCount > 0) break
            Thread.sleep(20)
            idle()
        }
        // Map equality ignores order, so only labels and values are compared.
        val rows = LinkedHashMap<String, String>()
        for (i in 0 until container.childCount) {
            val child = container.getChildAt(i)
            // Rows without a label view are skipped.
            val label = child.findViewById<TextView>(R.id.tvStatLabel) ?: continue
            rows[label.text.toString()] = child.findViewById<TextView>(R.id.tvStatValue).text.toString()
        }
        return rows
    }

    @Test
    fun knownTextGivesEachGroup() {
        // Stored before extraStats builds the activity, so the dialog reads UTF-16 and 10 words a
        // minute.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString("encoding_set", "UTF-16").putString("reading_wpm", "10").commit()
        // "Characters" counts all 31, including 4 spaces and 2 newlines; removing those 6 leaves
        // 25.
        val expected = linkedMapOf(
            "Words" to "6", "Characters" to "31", "Characters without spaces" to "25",
            "Sentences" to "3", "Paragraphs" to "2",
            "Average word length" to String.format("%.2f", 22 / 6.0), "Distinct words" to "6",
            // UTF-16 writes a 2-byte byte order mark, then 2 bytes a character.
            "Size (bytes)" to "64",
            "Shortest sentence (words)" to "1", "Longest sentence (words)" to "3",
            // 6 words at the set 10 and at 180 words a minute, 31 characters at 68 a minute.
            "Reading time" to "00:36", "Speaking time" to "00:02", "Writing time" to "00:27",
        )
        assertEquals(expected, extraStats())
    }
}
