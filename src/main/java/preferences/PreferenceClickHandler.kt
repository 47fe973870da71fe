package preferences

import analytics.Analytics
import androidx.preference.Preference
import events.PreferenceChangeEvent

/** Logs a click on [preference]; the preference then handles the click itself (its dialog). */
class PreferenceClickHandler(private val preference: Preference) : Preference.OnPreferenceClickListener {

    override fun onPreferenceClick(clicked: Preference): Boolean {
        Analytics.logEvent(PreferenceChangeEvent(preference.key + "_click"), null)
        return false
    }
}
