package app.settings;

import analytics.Analytics;
import events.PreferenceChangeEvent;

import androidx.preference.Preference;

import java.util.Objects;

/**
 * Logs a change event, then copies the new value's text into the summary preference.
 */
public final class ReadingWpmChangeListener implements Preference.OnPreferenceChangeListener {
    public final Preference preference;
    public final Preference summaryPreference;

    public ReadingWpmChangeListener(Preference preference2, Preference summaryPreference2) {
        this.preference = preference2;
        this.summaryPreference = summaryPreference2;
    }

    @Override // androidx.preference.Preference.OnPreferenceChangeListener
    public final boolean onPreferenceChange(Preference preference2, Object newValue) {
        // The event name is the preference's key plus "_change". It is logged before the null
        // check, so a null value is still logged.
        Analytics.logEvent(new PreferenceChangeEvent(this.preference.getKey() + "_change"), null);
        Objects.requireNonNull(newValue);
        // The summary shows newValue.toString().
        this.summaryPreference.setSummary(newValue.toString());
        return true;
    }
}
