/*
 * On each change of the watched preference, logs an analytics event named after its key plus
 * "_change", then puts the new value's text into the summary preference; returning true lets the
 * new value be kept.
 */
package app.settings;

import analytics.Analytics;
import events.PreferenceChangeEvent;

import androidx.preference.Preference;

import java.util.Objects;

/**
 * Same behaviour as ReadingWpmChangeListener: log the change, then mirror the value as the
 * summary.
 */
public final class WritingLpmChangeListener implements Preference.OnPreferenceChangeListener {
    public final Preference preference;
    public final Preference summaryPreference;

    public WritingLpmChangeListener(Preference preference2, Preference summaryPreference2) {
        this.preference = preference2;
        this.summaryPreference = summaryPreference2;
    }

    @Override // androidx.preference.Preference.OnPreferenceChangeListener
    public final boolean onPreferenceChange(Preference preference2, Object newValue) {
        // The event name uses the key of the preference given to the constructor, not the one
        // passed to this call.
        Analytics.logEvent(new PreferenceChangeEvent(this.preference.getKey() + "_change"), null);
        // A null value throws here, after logging, so the summary is left unchanged.
        Objects.requireNonNull(newValue);
        this.summaryPreference.setSummary(newValue.toString());
        return true;
    }
}
