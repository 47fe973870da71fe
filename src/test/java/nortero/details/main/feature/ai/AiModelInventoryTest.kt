package nortero.details.main.feature.ai

import ai.review.ui.AiModel
import ai.review.ui.DownloadStatus
import ai.review.ui.ModelViewModel
import ai.review.ui.ModelsSuccess
import android.Manifest
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.Choreographer
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.lifecycle.ViewModelProvider
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.InetSocketAddress
import java.time.Duration
import testing.nodes
import testing.text
import testing.prepareComposeScreens

/**
 * The AI model screen as the user drives it; model files come from an HTTP server on 127.0.0.1
 * that the `ai.model.base_url` property points the download at.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h1400dp-xhdpi")
class AiModelInventoryTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()
    /**
     * Bytes 0 to 250 repeating, so any dropped or shifted chunk changes the bytes compared after
     * the download.
     */
    private val body = ByteArray(300_000) { (it % 251).toByte() }
    private var truncate = false
    /**
     * One entry per request, formatted as "path auth=true" or "path auth=false".
     */
    private val paths = mutableListOf<String>()
    private lateinit var server: HttpServer
    private var controller: ActivityController<AiModelInventoryActivity>? = null

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port, read back from server.address when building the
        // base URL.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            paths += exchange.requestURI.toString() + " auth=" + exchange.requestHeaders.containsKey("X-Model-Auth")
            // The announced length is always the full body size, so a truncated answer ends
            // 200,000 bytes short of what was promised.
            exchange.sendResponseHeaders(200, body.size.toLong())
            // A truncated answer stops a third of the way in.
            exchange.responseBody.write(body, 0, if (truncate) body.size / 3 else body.size)
            exchange.close()
        }
        server.start()
        // Read by the download code; tearDown clears it so the URL of this server does not reach
        // another test.
        System.setProperty("ai.model.base_url", "http://127.0.0.1:${server.address.port}")
        // The state is shared across tests, and clearing it keeps an earlier 100 or -1 from ending
        // the next download poll at once.
        ModelDownloadService.mutableDownloadState.value = emptyMap()
        // Granted by default; notificationPermissionComesBeforeTheDownload denies it again.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        prepareComposeScreens()
    }

    @After
    fun tearDown() {
        // Closing the screen ends its animations, so no frame stays pending for the next test.
        controller?.pause()?.stop()?.destroy()
        idle()
        System.clearProperty("ai.model.base_url")
        // stop(0) closes the server at once without waiting for open exchanges.
        server.stop(0)
        testing.resetDatabase()
    }

    @Test
    fun downloadEndsDownloadedThenActive() {
        val activity = start()
        val root = activity.window.decorView

        // Nothing is active: the finished download becomes the active model.
        download(root, "Qwen3 0.6B", "qwen3-0.6b")
        // The download asks for this path, and auth=true shows the X-Model-Auth header was sent.
        assertEquals("/litert-community/Qwen3-0.6B/resolve/main/Qwen3-0.6B.litertlm?download=true auth=true", paths.last())
        // The saved file holds all 300,000 bytes the server sent.
        assertArrayEquals(body, File(app.filesDir, "models/qwen3-0.6b.litertlm").readBytes())
        assertEquals(DownloadStatus.ACTIVE, model(activity, "qwen3-0.6b").state)
        assertTrue(texts(root).containsAll(listOf("Active", "Downloaded")))

        // With an active model, the next one ends DOWNLOADED until the user sets it active.
        click(below(root, "Gemma3-270m-IT", "I accept the "))
        download(root, "Gemma3-270m-IT", "gemma-3-270m-it")
        assertEquals(DownloadStatus.DOWNLOADED, model(activity, "gemma-3-270m-it").state)
        assertEquals(DownloadStatus.ACTIVE, model(activity, "qwen3-0.6b").state)

        // Setting the second model active moves the first back to DOWNLOADED, so at most one is
        // active here.
        click(below(root, "Gemma3-270m-IT", "Set Active"))
        assertEquals(DownloadStatus.ACTIVE, model(activity, "gemma-3-270m-it").state)
        assertEquals(DownloadStatus.DOWNLOADED, model(activity, "qwen3-0.6b").state)
    }

    @Test
    fun failedDownloadEndsNotDownloadedWithoutFile() {
        // Every answer is now cut to 100,000 of the 300,000 announced bytes.
        truncate = true
        val activity = start()
        val root = activity.window.decorView

        download(root, "Qwen3 0.6B", "qwen3-0.6b")
        // -1 is the failure value in downloadState, one of the two values that end the poll in
        // download.
        assertEquals(-1, ModelDownloadService.downloadState.value["qwen3-0.6b"])
        // The partial file is removed rather than left in models.
        assertFalse(File(app.filesDir, "models/qwen3-0.6b.litertlm").exists())
        assertEquals(DownloadStatus.NOT_DOWNLOADED, model(activity, "qwen3-0.6b").state)
        // The failed card shows Download again, for three Download labels on the screen.
        assertEquals(3, texts(root).count { it == "Download" })
    }

    @Test
    fun termsGateTheDownload() {
        val activity = start()
        val root = activity.window.decorView

        // Terms not accepted: the dialog opens and no download starts.
        click(below(root, "Gemma3-1B-IT", "Download"))
        // nextStartedService is null, so no download service was started.
        assertNull(shadowOf(app).nextStartedService)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertTrue(texts(dialog.window!!.decorView).contains(app.getString(nortero.details.main.R.string.ai_terms_alert_message)))
        click(nodes(dialog.window!!.decorView).first { it.text() == "OK" })
        assertFalse(dialog.isShowing)

        // Accepted: the same button starts the download service for that model.
        click(below(root, "Gemma3-1B-IT", "I accept the "))
        assertTrue(model(activity, "gemma-3-1B-it").isTermsAccepted)
        click(below(root, "Gemma3-1B-IT", "Download"))
        val intent = shadowOf(app).nextStartedService
        // The service is started with action_start_download and the model id in extra_model_id.
        assertEquals("action_start_download", intent.action)
        assertEquals("gemma-3-1B-it", intent.getStringExtra("extra_model_id"))
    }

    @Test
    fun notificationPermissionComesBeforeTheDownload() {
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val activity = start()

        click(below(activity.window.decorView, "Qwen3 0.6B", "Download"))
        assertNull(shadowOf(app).nextStartedService)
        // The screen asked for POST_NOTIFICATIONS instead of starting the service.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())

        // Granted: the download of the model that asked starts.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        idle()
        assertEquals("qwen3-0.6b", shadowOf(app).nextStartedService.getStringExtra("extra_model_id"))
    }

    private fun start(): AiModelInventoryActivity {
        // setup runs create, start and resume with the window shown; the controller is kept for
        // tearDown.
        controller = Robolectric.buildActivity(AiModelInventoryActivity::class.java).setup()
        idle()
        return controller!!.get()
    }

    /** Clicks the model's Download button, runs the service it starts and waits for the end. */
    private fun download(root: View, name: String, id: String) {
        click(below(root, name, "Download"))
        val intent: Intent? = shadowOf(app).nextStartedService
        assertNotNull(intent)
        // create and startCommand with flags 0 and start id 1 run the service on the test thread;
        // the loop below sleeps on this same thread, so progress has to come from work off it.
        Robolectric.buildService(ModelDownloadService::class.java, intent).create().startCommand(0, 1)
        // Gives the download 20 s before the assertion in the loop fails.
        val end = System.currentTimeMillis() + 20_000
        // A missing entry (null) keeps waiting too, since it is neither 100 nor -1.
        while (ModelDownloadService.downloadState.value[id].let { it != 100 && it != -1 }) {
            assertTrue("download timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
        // Lets the screen recompose with the final download state before the caller checks it.
        idle()
    }

    // Posted work and some frames, one at a time, so the screen recomposes.
    private fun idle() = repeat(30) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }

    /**
     * The cast fails with ClassCastException unless the models have loaded into ModelsSuccess;
     * first fails for an unknown id.
     */
    private fun model(activity: AiModelInventoryActivity, id: String): AiModel =
        (ViewModelProvider(activity)[ModelViewModel::class.java].state.value as ModelsSuccess).models.first { it.id == id }

    private fun texts(root: View): List<String> = nodes(root).map { it.text() }

    /** The first node with this text below the card title [name]. */
    private fun below(root: View, name: String, text: String): SemanticsNode {
        // Example: titles at top 100 and 400 and Download labels at 150 and 450; for the title at
        // 400 only 450 lies below it and is picked, while for the title at 100 both do and the
        // nearer 150 wins.
        val all = nodes(root)
        val top = all.first { it.text() == name }.boundsInRoot.top
        // Only nodes strictly below the title count; minBy throws when none match.
        return all.filter { it.text() == text && it.boundsInRoot.top > top }.minBy { it.boundsInRoot.top }
    }

    private fun click(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }
}
