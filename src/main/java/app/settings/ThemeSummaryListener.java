package app.settings;

import app.analytics.PreferenceChangeEvent;
import app.util.AppUtils;

import androidx.preference.Preference;

import java.util.Objects;

/**
 * Same behaviour as PreferenceSummaryListener: log the change, then mirror the value as the
 * summary.
 */
public final class ThemeSummaryListener implements Preference.OnPreferenceChangeListener {
    public final Preference preference;
    public final Preference summaryPreference;

    public ThemeSummaryListener(Preference preference2, Preference summaryPreference2) {
        this.preference = preference2;
        this.summaryPreference = summaryPreference2;
    }

    @Override // androidx.preference.Preference.OnPreferenceChangeListener
    public final void a(Preference preference2, Object newValue) {
        // Logged before the null check, so even a null value records an event before throwing.
        AppUtils.logEvent(new PreferenceChangeEvent(this.preference.l + "_change"), null);
        Objects.requireNonNull(newValue);
        this.summaryPreference.z(newValue.toString());
    }
}
