package testing

import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import org.robolectric.shadows.ShadowChoreographer
import kotlin.coroutines.ContinuationInterceptor

private fun roots(view: View): List<ViewRootForTest> = when (view) {
    is ViewRootForTest -> listOf(view)
    is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
    else -> emptyList()
}

/** The Compose semantics nodes below [root]. */
@OptIn(ExperimentalComposeUiApi::class)
fun nodes(root: View): List<SemanticsNode> =
    roots(root).flatMap {
        // Nodes that a recomposition added are placed here, so their bounds are known.
        it.measureAndLayoutForTest()
        it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
    }

fun SemanticsNode.text(): String =
    config.getOrNull(SemanticsProperties.Text)?.joinToString("") { it.text } ?: ""

/**
 * Readies a Compose screen for a test: the screens' animations run forever, so frames run only as
 * the test moves the clock; an earlier test's screen can leave Compose's frame dispatch waiting
 * for a frame that the reset between tests dropped, so that frame is posted again; and the view
 * model factory keeps the Application of the sandbox's first test in a static.
 */
fun prepareComposeScreens() {
    ShadowChoreographer.setPaused(true)
    val ui = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
    val dispatchCallback = AndroidUiDispatcher::class.java.getDeclaredField("dispatchCallback")
    ui.choreographer.postFrameCallback(dispatchCallback.apply { isAccessible = true }.get(ui) as Choreographer.FrameCallback)
    ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance")
        .apply { isAccessible = true }.set(null, null)
}
