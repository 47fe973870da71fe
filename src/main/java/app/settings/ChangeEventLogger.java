package app.settings;

import app.analytics.PreferenceChangeEvent;
import app.util.AppUtils;

import androidx.preference.Preference;

import java.util.Objects;

/**
 * Only logs the change. No summary is updated.
 */
public final class ChangeEventLogger implements Preference.OnPreferenceChangeListener {
    public final Preference preference;

    public ChangeEventLogger(Preference preference2) {
        this.preference = preference2;
    }

    @Override // androidx.preference.Preference.OnPreferenceChangeListener
    public final void a(Preference preference2, Object newValue) {
        // Logged before the null check, so a null value still records an event and then throws.
        AppUtils.logEvent(new PreferenceChangeEvent(this.preference.l + "_change"), null);
        Objects.requireNonNull(newValue);
    }
}
