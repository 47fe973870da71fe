/*
 * Drives FrequencyFragment inside MainActivity three ways: from a note card in the Notes tab,
 * through FrequencyFragment.show with no text published, and from the editor's button depending on
 * the plan. The tall screen qualifier lets the note list and result lines fit. The activity
 * controller is kept so tearDown can destroy the activity and clear the RxJava hook before the
 * database is reset. Counts arrive asynchronously, so checks poll result() with waitUntil.
 */
package ui.frequency

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import app.drafts.DraftsFragment
import app.drafts.NotesMainFragment
import app.drafts.ReportViewHolder
import app.editor2.EditorFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import nortero.details.main.R
import nortero.details.main.feature.main.MainActivity
import nortero.details.main.premium.PremiumActivity
import nortero.details.main.store.ReportDatabase
import nortero.details.main.store.entities.Report
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import textcounter.actions.ArticleFlowFactory
import java.util.concurrent.atomic.AtomicBoolean
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import testing.resetDatabase
import testing.waitUntil

/** Word frequency (premium): from a note card or the Input tab's editor. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class FrequencyTest {

    /**
     * Expected counts for "cat": 5 in simple mode ignoring case (Cat, cat, cat, category, cats), 4
     * matching case (Cat dropped), 2 as whole words matching case, 3 as whole words ignoring case.
     * "cat\w" matches "cate" and "cats", giving 2.
     */
    private val text = "Cat cat. The cat sat; a category of cats."
    /**
     * start sets this, so tearDown fails in any test that never calls start.
     */
    private lateinit var controller: ActivityController<MainActivity>
    private val activity get() = controller.get()

    @After
    fun tearDown() {
        // Clears the subscribe hook the first test installs, so it cannot leak into later tests.
        RxJavaPlugins.setOnSingleSubscribe(null)
        // The activity is destroyed before the database is closed and forgotten.
        controller.pause().stop().destroy()
        resetDatabase()
    }

    private fun start(premium: Boolean) {
        // No drafts: the editor would save its own in the background while the test ends.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putBoolean("draft_pref", false).putBoolean("h_pre_p", premium).commit()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    private fun screen() = activity.supportFragmentManager.findFragmentById(R.id.container)

    /**
     * The cast throws unless the container holds FrequencyFragment. The waits test screen() first,
     * so && stops before the cast.
     */
    private fun <T : View> view(id: Int): T = (screen() as FrequencyFragment).requireView().findViewById(id)

    private fun result() = view<TextView>(R.id.tvResult).text.toString()

    @Test
    fun noteCountsAKeywordInEachMatchMode() {
        start(premium = true)
        runBlocking(Dispatchers.IO) {
            ReportDatabase.getInstance(activity).reportDao()
                .saveReport(Report("Cats", text, "9", "41", "1", "2", 1_000, null, null, "notes"))
        }
        activity.binding.bottomBar.findViewById<View>(R.id.tab_notes).performClick()
        // Returns null until the Notes screen, a resumed DraftsFragment and its first row all
        // exist, which lets waitUntil poll it.
        fun card() = (screen() as? NotesMainFragment)?.childFragmentManager?.fragments
            ?.filterIsInstance<DraftsFragment>()?.firstOrNull { it.isResumed }?.binding?.notesList
            ?.let { list: RecyclerView -> list.getChildAt(0)?.let { list.getChildViewHolder(it) as ReportViewHolder } }
        waitUntil { card() != null }
        card()!!.binding.llFrequencyContainer.performClick()
        waitUntil { screen() is FrequencyFragment && view<TextView>(R.id.tvInputText).text.toString() == text }

        // Simple match (the default), ignoring case, then matching it; the count shows 300 ms after typing.
        view<TextView>(R.id.etFrequencyText).text = "cat"
        // waitUntil tries up to 500 times at 10 ms, so the 300 ms delay fits easily.
        waitUntil { result() == "5" }
        view<View>(R.id.cbCaseMatch).performClick()
        waitUntil { result() == "4" }
        // Whole words, with the five most frequent words of the text, counted off the main thread.
        val countedOnMain = AtomicBoolean()
        // The hook marks any SingleFromCallable subscribed on the main looper and returns the
        // observer unchanged.
        RxJavaPlugins.setOnSingleSubscribe { single, observer ->
            if (single is SingleFromCallable<*> && Looper.myLooper() == Looper.getMainLooper()) countedOnMain.set(true)
            observer
        }
        view<View>(R.id.rbWordMatch).performClick()
        // Only the first line is checked here, because the whole-word result also carries a word
        // list.
        waitUntil { result().lines().first() == "2" }
        assertFalse(countedOnMain.get())
        view<View>(R.id.cbCaseMatch).performClick()
        // Case is ignored again, so "Cat" groups all three forms. Ties keep text order, and
        // "cats", the sixth distinct word, is not among the five.
        waitUntil { result() == "3\nCat - 3\nThe - 1\nsat - 1\na - 1\ncategory - 1" }
        // A pattern.
        view<View>(R.id.rbPatternMatch).performClick()
        view<TextView>(R.id.etFrequencyText).text = "cat\\w"
        waitUntil { result() == "2" }
    }

    @Test
    fun aKeywordBeforeAnyTextCountsNothing() {
        start(premium = true)
        ArticleFlowFactory.cache.accept(Unit) // no text on the bus, as when the screen comes back in a new process
        FrequencyFragment.show(activity)
        shadowOf(Looper.getMainLooper()).idle()
        view<TextView>(R.id.etFrequencyText).text = "cat"
        view<View>(R.id.cbCaseMatch).performClick()
        // With no text, the result stays hidden rather than showing 0.
        assertEquals(View.GONE, view<View>(R.id.tvResult).visibility)
    }

    @Test
    fun editorOffersThePlanToTheFreePlanAndOpensTheScreenForPaidOnes() {
        start(premium = false)
        val editor = screen() as EditorFragment
        editor.binding.editText.setText(text)
        // The wait ensures the view model holds the text before the button is tapped.
        waitUntil { editor.viewModel.stateRelay.value?.report?.dataText == text }

        editor.binding.btnFrequency.performClick()
        // On the free plan the button shows the plan dialog instead of the screen.
        val locked = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("The word frequency counter is part of the premium plan.",
            locked.findViewById<TextView>(android.R.id.message)!!.text.toString())
        locked.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(PremiumActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("h_pre_p", true).commit()
        // The same editor now opens the screen without a restart, so the flag is read when the
        // button is tapped.
        editor.binding.btnFrequency.performClick()
        waitUntil { screen() is FrequencyFragment && view<TextView>(R.id.tvInputText).text.toString() == text }
        view<TextView>(R.id.etFrequencyText).text = "cats"
        // Only "cats." matches, because "category" does not contain "cats".
        waitUntil { result() == "1" }
    }
}
