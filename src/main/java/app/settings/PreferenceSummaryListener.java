package app.settings;

import app.analytics.PreferenceChangeEvent;
import app.util.AppUtils;

import androidx.preference.Preference;

import java.util.Objects;

/**
 * Logs a change event, then copies the new value's text into the summary preference.
 */
public final class PreferenceSummaryListener implements Preference.OnPreferenceChangeListener {
    public final Preference preference;
    public final Preference summaryPreference;

    public PreferenceSummaryListener(Preference preference2, Preference summaryPreference2) {
        this.preference = preference2;
        this.summaryPreference = summaryPreference2;
    }

    @Override // androidx.preference.Preference.OnPreferenceChangeListener
    public final void a(Preference preference2, Object newValue) {
        // The event name is the preference's l field plus "_change". It is logged before the null
        // check, so a null value is still logged.
        AppUtils.logEvent(new PreferenceChangeEvent(this.preference.l + "_change"), null);
        Objects.requireNonNull(newValue);
        // The summary shows newValue.toString().
        this.summaryPreference.z(newValue.toString());
    }
}
