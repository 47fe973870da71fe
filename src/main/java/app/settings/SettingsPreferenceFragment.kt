/*
 * Fills the settings list from R.xml.settings once the preference manager exists, then attaches
 * listeners to its entries. reading_wpm, speaking_wpm and writing_lpm show their stored string as
 * the summary and get click and change listeners; encoding_set and draft_pref get listeners but no
 * initial summary, and ai_models_pref gets only a click handler, and only if it exists.
 */
package app.settings

import androidx.preference.Preference
import app.drafts.CallbackBridge
import fragments.BasePreferenceFragment
import preferences.PreferenceClickHandler
import nortero.details.main.R

class SettingsPreferenceFragment : BasePreferenceFragment() {
    override fun setupPreferences() {
        // Without a manager, nothing is set up and the RuntimeException at the end is thrown.
        if (preferenceManager != null) {
            // Passing the current screen as the root merges the XML into it when a screen is
            // already set.
            val inflateFromResource = preferenceManager.inflateFromResource(
                requireContext(), R.xml.settings, preferenceManager.preferenceScreen
            )
            // setPreferenceScreen marks the screen as bound only when it changed, and schedules
            // its binding once the list is created.
            preferenceScreen = inflateFromResource
            // !! throws NullPointerException if a required key is missing from the XML; getString
            // throws ClassCastException if a non-string value is stored under the key.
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
            draftPref.onPreferenceChangeListener = DraftPrefChangeListener(draftPref)

            // Uses ?. so a missing ai_models_pref is skipped quietly, unlike the required keys
            // above.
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
