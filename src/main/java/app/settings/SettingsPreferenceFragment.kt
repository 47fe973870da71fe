package app.settings

import androidx.preference.Preference
import app.drafts.CallbackBridge
import fragments.BasePreferenceFragment
import preferences.PreferenceClickHandler
import nortero.details.main.R

/**
 * This fragment inflates the settings screen and sets summaries and click and change listeners for
 * its keyed preferences.
 */
class SettingsPreferenceFragment : BasePreferenceFragment() {
    override fun setupPreferences() {
        // Without a preferenceManager this throws, so setupPreferences must be called after
        // super.onCreate.
        if (preferenceManager != null) {
            val inflateFromResource = preferenceManager.inflateFromResource(
                context, R.xml.settings, preferenceManager.preferenceScreen
            )
            // The screen is marked as bound only when setPreferences reports a change and
            // inflation returned a screen.
            if (preferenceManager.setPreferences(inflateFromResource) && inflateFromResource != null) {
                hasPreferences = true
                if (hasStarted) {
                    // Schedule binding of the newly inflated preference screen
                    val bindHandler = handler
                    // This check keeps repeated calls from queueing more than one bind message at
                    // a time.
                    if (!bindHandler.hasMessages(1)) {
                        bindHandler.obtainMessage(1).sendToTarget()
                    }
                }
            }
            // The key must exist in R.xml.settings or !! throws. The summary shows the stored
            // value, or an empty string when none is stored.
            val readingWpm = preferenceManager.findPreference<Preference>("reading_wpm")!!
            readingWpm.setSummary(preferenceManager.sharedPreferences!!.getString("reading_wpm", ""))
            readingWpm.onPreferenceClickListener = PreferenceClickHandler(readingWpm)
            readingWpm.onPreferenceChangeListener = ReadingWpmChangeListener(readingWpm, readingWpm)
            val speakingWpm = preferenceManager.findPreference<Preference>("speaking_wpm")!!
            speakingWpm.setSummary(preferenceManager.sharedPreferences!!.getString("speaking_wpm", ""))
            speakingWpm.onPreferenceClickListener = PreferenceClickHandler(speakingWpm)
            speakingWpm.onPreferenceChangeListener = SpeakingWpmChangeListener(speakingWpm, speakingWpm)
            val writingLpm = preferenceManager.findPreference<Preference>("writing_lpm")!!
            writingLpm.setSummary(preferenceManager.sharedPreferences!!.getString("writing_lpm", ""))
            writingLpm.onPreferenceClickListener = PreferenceClickHandler(writingLpm)
            writingLpm.onPreferenceChangeListener = WritingLpmChangeListener(writingLpm, writingLpm)
            val encodingSet = preferenceManager.findPreference<Preference>("encoding_set")!!
            encodingSet.onPreferenceClickListener = PreferenceClickHandler(encodingSet)
            encodingSet.onPreferenceChangeListener = EncodingChangeListener(encodingSet)
            val draftPref = preferenceManager.findPreference<Preference>("draft_pref")!!
            draftPref.onPreferenceClickListener = PreferenceClickHandler(draftPref)
            encodingSet.onPreferenceChangeListener = EncodingPreferenceListener(encodingSet)

            // Unlike the keys above, this preference is optional; if it is absent, no listener is
            // set.
            preferenceManager.findPreference<Preference>("ai_models_pref")?.setOnPreferenceClickListener(
                CallbackBridge(
                    this,
                    22
                )
            )
            return
        }
        throw RuntimeException("This should be called after super.onCreate.")
    }

    companion object {
        const val DEFAULT_MODE: Int = 0
    }
}
