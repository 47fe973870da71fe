/*
 * Tests MainActivity's Settings tab. openSettings taps the bottom bar, drains the looper and
 * returns the controller with the SettingsFlowFragment; the preference list is found inside that
 * fragment's child manager. One test checks speed summaries, their stored value and the listeners
 * on two preferences. The other taps each row and reads the intent it started from Robolectric's
 * queue, in order. Last, it sets the paid-plan preference and shows the screen again through pause
 * and resume.
 */
package app.settings

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import nortero.details.main.R
import nortero.details.main.feature.main.MainActivity
import nortero.details.main.feature.settings.FontSettingsActivity
import nortero.details.main.feature.theme.ThemeSelectorActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import testing.resetDatabase
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Every test builds its own MainActivity; tearDown clears the database.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsTabTest {

    @After
    fun closeDatabase() = resetDatabase()

    /**
     * Returns the controller for lifecycle calls and started intents, and the fragment for its
     * views.
     */
    private fun openSettings(): Pair<ActivityController<MainActivity>, SettingsFlowFragment> {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller.get().binding.bottomBar.findViewById<TextView>(R.id.tab_settings).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val flow = controller.get().supportFragmentManager.findFragmentById(R.id.container) as SettingsFlowFragment
        return controller to flow
    }

    @Test
    fun changedSpeedShowsAsSummaryAndIsKept() {
        val (controller, flow) = openSettings()
        val list = flow.childFragmentManager.findFragmentById(R.id.settings_container) as SettingsPreferenceFragment
        val reading = list.findPreference<EditTextPreference>("reading_wpm")!!
        // With nothing stored, the reading speed summary shows 275.
        assertEquals("275", reading.summary)
        // What the preference's dialog does with the typed value.
        if (reading.callChangeListener("300")) reading.text = "300"
        assertEquals("300", reading.summary)
        val prefs = PreferenceManager.getDefaultSharedPreferences(controller.get())
        assertEquals("300", prefs.getString("reading_wpm", null))
        // The other two speeds keep their defaults, 180 and 68.
        assertEquals("180", list.findPreference<Preference>("speaking_wpm")!!.summary)
        assertEquals("68", list.findPreference<Preference>("writing_lpm")!!.summary)
        // Each of the two keeps its own change listener.
        assertTrue(list.findPreference<Preference>("encoding_set")!!.onPreferenceChangeListener is EncodingChangeListener)
        assertTrue(list.findPreference<Preference>("draft_pref")!!.onPreferenceChangeListener is DraftPrefChangeListener)
    }

    @Test
    fun rowsOpenTheirScreensAndIntents() {
        val (controller, flow) = openSettings()
        val activity = controller.get()
        val root = flow.requireView()
        // nextStartedActivity removes the intent it returns, so each click reads only its own; a
        // row that starts nothing returns null, and the caller's dereference fails.
        fun click(id: Int): Intent {
            root.findViewById<View>(id).performClick()
            return shadowOf(activity).nextStartedActivity
        }
        assertEquals(activity.getString(R.string.buy_premium_title), root.findViewById<TextView>(R.id.tvPremiumTitle).text)
        // The ads stand-in never reports that consent applies.
        assertEquals(View.GONE, root.findViewById<View>(R.id.mcConsentSettingsContainer).visibility)
        // The class is named by string.
        assertEquals("nortero.details.main.premium.PremiumActivity", click(R.id.premiumContainer).component!!.className)
        assertEquals(ThemeSelectorActivity::class.java.name, click(R.id.tvChangeTheme).component!!.className)
        assertEquals(FontSettingsActivity::class.java.name, click(R.id.tvEditorFontSettings).component!!.className)
        assertEquals(
            "nortero.details.main.feature.backuprestore.BackupRestoreSettingsActivity",
            click(R.id.tvBackupRestore).component!!.className
        )
        // The feedback row opens an ACTION_VIEW intent.
        assertEquals(Intent.ACTION_VIEW, click(R.id.tvSubmitFeedback).action)
        assertEquals(activity.getString(R.string.privacy_policy_url), click(R.id.tvPrivacyPolicy).dataString)
        // The rating link is a market URI with the app's own package name.
        assertEquals("market://details?id=" + activity.packageName, click(R.id.tvRateUs).dataString)
        val share = click(R.id.tvShareApp)
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        // The share row opens a chooser that wraps an ACTION_SEND intent.
        assertEquals(Intent.ACTION_SEND, share.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.action)
        val list = flow.childFragmentManager.findFragmentById(R.id.settings_container) as SettingsPreferenceFragment
        // This entry is a preference in the list, not a view of the flow fragment, so it is
        // clicked through the preference.
        list.findPreference<Preference>("ai_models_pref")!!.performClick()
        assertEquals(
            "nortero.details.main.feature.ai.AiModelInventoryActivity",
            shadowOf(activity).nextStartedActivity.component!!.className
        )

        // Premium set by test code: the card says so once the screen shows again.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("h_pre_p", true).commit()
        // Pause and resume redraw the card with the stored plan; root still refers to the same
        // view.
        controller.pause().resume()
        assertEquals(activity.getString(R.string.premium_title_purchased), root.findViewById<TextView>(R.id.tvPremiumTitle).text)
    }
}
