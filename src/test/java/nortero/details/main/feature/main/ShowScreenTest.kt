/*
 * Builds MainActivity at a fixed 411×891 dp xhdpi size, and native graphics mode makes drawing the
 * decor view produce real pixels. texts walks the view tree depth first and keeps only shown,
 * non-blank TextViews in on-screen tree order.
 */
package nortero.details.main.feature.main

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import android.os.Looper
import java.io.File
import testing.resetDatabase

/**
 * The start command (README): starts the launcher activity, taps the tab named by the system
 * property `tab` (a bottom-bar label), prints the visible texts and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class ShowScreenTest {

    @After
    fun closeDatabase() = resetDatabase()

    @Test
    fun show() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tab = System.getProperty("tab")
        // With no `tab` property, or an empty one, the launcher's first screen is captured.
        if (!tab.isNullOrEmpty()) {
            // The label match ignores case. If no label matches, first() throws
            // NoSuchElementException.
            texts(activity.binding.bottomBar).first { it.text.toString().equals(tab, true) }.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        val root = activity.window.decorView
        texts(root).forEach { println("TEXT " + it.text) }
        // The bitmap takes the decor view's laid-out size, which the config qualifiers fix.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The relative path resolves against the working directory. FileOutputStream throws if the
        // target folder does not exist.
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("SCREEN target/screen.png")
    }

    private fun texts(view: View): List<TextView> = when {
        // A hidden view hides its whole subtree, so the walk stops there.
        !view.isShown -> emptyList()
        view is TextView -> if (view.text.isNullOrBlank()) emptyList() else listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
