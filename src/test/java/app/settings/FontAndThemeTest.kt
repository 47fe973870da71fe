/*
 * Tests FontSettingsActivity and ThemeSelectorActivity on the free and paid plans. clickRow taps a
 * list row and drains the main looper, and dialogMessage reads the message of the latest dialog.
 * The test's prefs are the same default SharedPreferences the app reads. Writing "h_pre_p" there
 * switches the plan, and reading keys there checks what was saved.
 */
package app.settings

import android.graphics.Typeface
import android.os.Looper
import android.util.TypedValue
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import nortero.details.main.R
import nortero.details.main.feature.main.MainActivity
import nortero.details.main.feature.settings.FontSettingsActivity
import nortero.details.main.feature.theme.ThemeSelectorActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import testing.resetDatabase
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Both tests start from an empty preference file, so the free plan is in effect until "h_pre_p" is
 * written.
 */
@RunWith(RobolectricTestRunner::class)
class FontAndThemeTest {

    @After
    fun closeDatabase() = resetDatabase()

    /**
     * The default preferences of the application the activities run in.
     */
    private val prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())

    /**
     * Taps the row's mbFontPreviewBorder view when it has one, else the row itself; throws if the
     * row is not laid out.
     */
    private fun clickRow(list: RecyclerView, position: Int) {
        list.findViewHolderForAdapterPosition(position)!!.itemView.let {
            (it.findViewById<TextView>(R.id.mbFontPreviewBorder) ?: it).performClick()
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun dialogMessage(): String =
        ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()

    @Test
    fun fontSaveIsLockedForFreeAndKeptForPremium() {
        val activity = Robolectric.buildActivity(FontSettingsActivity::class.java).setup().get()
        val preview = activity.binding.preview
        val before = preview.typeface
        // Choosing font row 1 swaps the preview's typeface object.
        clickRow(activity.binding.rvFonts, 1)
        assertNotSame(before, preview.typeface)
        activity.binding.seekSize.progress = FontSize.EXTRA_LARGE.ordinal
        // textSize is in pixels; dividing by scaledDensity gives 24 sp for EXTRA_LARGE.
        assertEquals(24f, preview.textSize / activity.resources.displayMetrics.scaledDensity, 0.01f)
        activity.binding.seekLine.progress = LineSpacing.LARGE.ordinal
        assertEquals(1.5f, preview.lineSpacingMultiplier, 0.01f)

        activity.binding.btnSave.performClick()
        assertEquals(activity.getString(R.string.font_settings_locked_message), dialogMessage())
        // The locked save writes no font.
        assertNull(prefs.getString("ft", null))

        prefs.edit().putBoolean("h_pre_p", true).commit()
        // Lets the preference change reach the screen.
        shadowOf(Looper.getMainLooper()).idle()
        // The plan change shows the saved values again; choose once more and save.
        clickRow(activity.binding.rvFonts, 1)
        activity.binding.seekSize.progress = FontSize.EXTRA_LARGE.ordinal
        activity.binding.seekSpacing.progress = LetterSpacing.MEDIUM.ordinal
        activity.binding.btnSave.performClick()
        assertEquals(FontItem.items[1].name, prefs.getString("ft", null))
        assertEquals("EXTRA_LARGE", prefs.getString("ft_s", null))
        assertEquals("MEDIUM", prefs.getString("lt_sp", null))
        // The line spacing not set in this round is saved as NORMAL.
        assertEquals("NORMAL", prefs.getString("lt_ht", null))
        assertEquals(activity.getString(R.string.changes_saved_successfully), ShadowToast.getTextOfLatestToast())
        // A successful save closes the screen.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun chosenThemeIsKeptAndApplied() {
        val activity = Robolectric.buildActivity(ThemeSelectorActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rvThemes)
        // A premium theme on the free plan: the locked dialog, nothing kept.
        clickRow(list, 2)
        assertEquals(activity.getString(R.string.theme_locked_message), dialogMessage())
        assertNull(prefs.getString("app_theme", null))

        clickRow(list, 1)
        // Row 1 is saved as DARK without any plan change.
        assertEquals("DARK", prefs.getString("app_theme", null))
        // Applying a theme starts the selector again, carrying scroll_position and offset, and
        // finishes the current one.
        val restart = shadowOf(activity).nextStartedActivity
        assertEquals(ThemeSelectorActivity::class.java.name, restart.component!!.className)
        assertTrue(restart.hasExtra("scroll_position") && restart.hasExtra("offset"))
        assertTrue(activity.isFinishing)

        // A fresh MainActivity must resolve colorPrimary to the dark theme's color.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val color = TypedValue()
        main.theme.resolveAttribute(R.attr.colorPrimary, color, true)
        assertEquals(ContextCompat.getColor(main, R.color.theme_dark_primary), color.data)
    }
}
