/*
 * Drives the editor's AI button and the AI analysis screen end to end under Robolectric: a model
 * file is written into app storage, MainActivity's editor launches AiAnalysisActivity, Compose
 * nodes are tapped through their semantics actions, and the finished screen's result is handed
 * back to MainActivity by hand. Every activity opened through start is recorded so tearDown can
 * destroy them newest first and then reset the database. idle advances the main looper in fixed 16
 * ms steps, and waitUntil repeats it until a condition on the screen or in the database holds. Two
 * tests also check how pref_ai_trial_usage_count moves, and one shows that 25 blocks the AI
 * button.
 */
package nortero.details.main.feature.ai

import ai.review.ui.AiViewModel
import ai.review.ui.ErrorState2
import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.Choreographer
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import app.editor2.EditorFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nortero.details.main.R
import nortero.details.main.feature.main.MainActivity
import nortero.details.main.store.ReportDatabase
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration
import testing.waitUntil
import testing.onIo
import testing.nodes
import testing.text
import testing.prepareComposeScreens

/**
 * The editor's AI button and the AI analysis screen, with a model file in place: the model
 * stand-in answers from the text of the prompt.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h1400dp-xhdpi")
class AiAnalysisTest {

    /**
     * A getter rather than a stored value, so each access reads the application Robolectric
     * created for the current test.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(app)
    /**
     * Kept in start order; tearDown walks it reversed, so the AI screen closes before the
     * MainActivity that launched it.
     */
    private val controllers = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        prepareComposeScreens()
    }

    @After
    fun tearDown() {
        // pause, stop and destroy follow the lifecycle order; the idle after them runs work the
        // teardown posted before the database is reset.
        controllers.reversed().forEach { it.pause().stop().destroy() }
        idle()
        testing.resetDatabase()
    }

    @Test
    fun actionItemsInsertedAsNote() {
        installModel()
        val (main, editor) = startEditor("Notes of Monday. We need to send the report to Anna. Call Bob about the budget. The weather was fine.")
        val ai = openAnalysis(main, editor)

        // The model answers from the prompt text, so the items asserted below are sentences of the
        // editor text; waitUntil repeats idle until the answer shows up on screen.
        click(node(ai, "Action items"))
        waitUntil(::idle) { texts(ai).contains("Call Bob about the budget.") }
        assertTrue(texts(ai).contains("We need to send the report to Anna."))
        // Every item starts selected; one tap leaves the report out.
        click(node(ai, "We need to send the report to Anna."))
        // Insert must finish the AI screen with RESULT_OK; returnResult asserts that and delivers
        // the result to MainActivity.
        click(node(ai, "Insert"))
        returnResult(main, ai)

        // The add-note dialog opens for the items; saved, the note holds them.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<AppCompatEditText>(R.id.etNoteName).setText("Monday")
        dialog.findViewById<TextView>(R.id.btnSave).performClick()
        val dao = ReportDatabase.getInstance(app).reportDao()
        // onIo keeps the DAO call off the main thread; a count of 1 shows the dialog's save went
        // through.
        waitUntil(::idle) { onIo { dao.getCount() } == 1 }
        // getAllReports returns a flow, first takes its current list, and single fails unless the
        // "notes" folder holds exactly one note.
        val note = onIo { runBlocking { dao.getAllReports("notes").first() } }.single()
        assertEquals("Monday", note.name)
        // Only the item left selected is stored; the tapped one is absent from actionItems.
        assertEquals("Call Bob about the budget.", note.actionItems)
        // The preference starts unset, read as 0, so one analysis run leaves it at 1.
        assertEquals(1, prefs.getInt("pref_ai_trial_usage_count", 0))

        // A later plain "Add note" saves its note without them.
        editor.binding.editText.setText("Notes of Tuesday.")
        // The editor's own Add note button, without the AI screen in between.
        editor.binding.btnAddNote.performClick()
        idle()
        val next = ShadowDialog.getLatestDialog()
        next.findViewById<AppCompatEditText>(R.id.etNoteName).setText("Tuesday")
        next.findViewById<TextView>(R.id.btnSave).performClick()
        waitUntil(::idle) { onIo { dao.getCount() } == 2 }
        // Two notes exist now, so single with a predicate picks Tuesday's; its null actionItems
        // shows Monday's items were not carried into the next save.
        assertNull(onIo { runBlocking { dao.getAllReports("notes").first() } }.single { it.name == "Tuesday" }.actionItems)
    }

    @Test
    fun rewriteReplacesEditorText() {
        installModel()
        // 24 still lets the AI screen open (freePlanStopsAtTheTrialLimit shows 25 does not), and
        // this run is expected to raise it to 25.
        prefs.edit().putInt("pref_ai_trial_usage_count", 24).apply()
        // Lower-case starts, a contraction and a double space, all of which the expected polished
        // text below corrects.
        val (main, editor) = startEditor("i can't come today.  we'll meet tomorrow")
        val ai = openAnalysis(main, editor)

        click(node(ai, "Polish"))
        val polished = "I cannot come today. We will meet tomorrow."
        waitUntil(::idle) { texts(ai).contains(polished) }
        click(node(ai, "Apply"))
        returnResult(main, ai)

        // The editor holds other text: it asks before replacing it.
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        // The positive button confirms the replacement; without the click the editor keeps its old
        // text.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(polished, editor.binding.editText.text.toString())
        assertEquals(25, prefs.getInt("pref_ai_trial_usage_count", 0))
    }

    @Test
    fun missingModelFileShowsItsErrorAndCloses() {
        // The active model id is set but, unlike installModel, no file is written under models.
        prefs.edit().putString("pref_ai_active_model_id", "qwen3-0.6b").apply()
        // Started directly with the extra the editor would send, so no MainActivity is involved.
        val intent = Intent(app, AiAnalysisActivity::class.java).putExtra("analysis_text", "Call Bob.")
        val ai = start(Robolectric.buildActivity(AiAnalysisActivity::class.java, intent))

        // ViewModelProvider on the activity returns the same AiViewModel instance the screen uses,
        // so its status is the screen's own.
        val status = ViewModelProvider(ai)[AiViewModel::class.java].status.value
        assertEquals(ErrorState2("AI Model not found"), status)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(texts(dialog.window!!.decorView).contains(app.getString(R.string.ai_error_title)))
        // The dialog content is Compose, so OK is found and clicked through its semantics node;
        // dismissing it finishes the activity.
        click(nodes(dialog.window!!.decorView).first { it.text() == "OK" })
        assertTrue(ai.isFinishing)
    }

    @Test
    fun freePlanStopsAtTheTrialLimit() {
        installModel()
        // The count already at 25: the AI button must refuse.
        prefs.edit().putInt("pref_ai_trial_usage_count", 25).apply()
        val (main, editor) = startEditor("Call Bob.")

        editor.binding.btnAi.performClick()
        idle()
        // No activity was started, so the analysis screen never opened.
        assertNull(shadowOf(main).nextStartedActivity)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        // The title is read from appcompat's alertTitle view of the AlertDialog.
        assertEquals(app.getString(R.string.ai_trial_limit_reached_title), dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
    }

    /** Puts a model file in place and makes it the active model. */
    private fun installModel() {
        // mkdirs is needed because a fresh test has no models directory.
        File(app.filesDir, "models").mkdirs()
        // 64 bytes of value 1 at models/<id>.litertlm, the path matching the id stored just below;
        // its content is never read by the assertions.
        File(app.filesDir, "models/qwen3-0.6b.litertlm").writeBytes(ByteArray(64) { 1 })
        prefs.edit().putString("pref_ai_active_model_id", "qwen3-0.6b").apply()
    }

    private fun startEditor(text: String): Pair<MainActivity, EditorFragment> {
        // MainActivity hosts EditorFragment in R.id.container, and the cast fails if another
        // fragment is there.
        val main = start(Robolectric.buildActivity(MainActivity::class.java))
        val editor = main.supportFragmentManager.findFragmentById(R.id.container) as EditorFragment
        editor.binding.editText.setText(text)
        return main to editor
    }

    /** The AI button: the analysis screen starts with the editor's text. */
    private fun openAnalysis(main: MainActivity, editor: EditorFragment): AiAnalysisActivity {
        editor.binding.btnAi.performClick()
        // The button starts the analysis screen for a result, so it is queued as
        // nextStartedActivityForResult on MainActivity.
        val started = shadowOf(main).nextStartedActivityForResult
        assertEquals(AiAnalysisActivity::class.java.name, started.intent.component!!.className)
        // The extra carries the editor text trimmed of leading and trailing spaces.
        assertEquals(editor.binding.editText.text.toString().trim(), started.intent.getStringExtra("analysis_text"))
        // Building from the captured intent gives the AI screen exactly the extras the editor
        // sent.
        return start(Robolectric.buildActivity(AiAnalysisActivity::class.java, started.intent))
    }

    /** The finished analysis screen's result, delivered to the editor. */
    private fun returnResult(main: MainActivity, ai: AiAnalysisActivity) {
        assertTrue(ai.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(ai).resultCode)
        // The AI screen's own intent stands as the request intent; Robolectric matches it to the
        // pending request and calls MainActivity's result handling with the screen's result
        // intent.
        shadowOf(main).receiveResult(ai.intent, Activity.RESULT_OK, shadowOf(ai).resultIntent)
        idle()
    }

    /**
     * setup runs create, start and resume with the window made visible; the controller is kept so
     * tearDown can destroy it.
     */
    private fun <T : Activity> start(controller: ActivityController<T>): T {
        controllers += controller
        controller.setup()
        idle()
        return controller.get()
    }

    /**
     * 30 steps of 16 ms move the main looper 480 ms ahead, one frame-sized step at a time, so
     * posted work and recompositions run in order.
     */
    private fun idle() = repeat(30) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }

    private fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    /**
     * Plain texts plus EditableText contents, so text inside an editable field is found too.
     */
    private fun texts(root: View): List<String> = nodes(root).map { it.text() } +
        nodes(root).mapNotNull { it.config.getOrNull(SemanticsProperties.EditableText)?.text }

    /**
     * first throws NoSuchElementException when no node has the text, which fails the test at the
     * missing element.
     */
    private fun node(activity: Activity, text: String): SemanticsNode =
        nodes(activity.window.decorView).first { it.text() == text }

    private fun click(node: SemanticsNode) {
        // Invokes the node's click action directly; the !! fails when the node has no click
        // handler.
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }
}
