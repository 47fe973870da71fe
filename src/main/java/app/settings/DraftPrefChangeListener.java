/*
 * Change listener that logs an analytics event named after the key of the preference it was built
 * with, plus "_change", then rejects a null new value and otherwise accepts the change.
 */
package app.settings;

import analytics.Analytics;
import events.PreferenceChangeEvent;

import androidx.preference.Preference;

import java.util.Objects;

public final class DraftPrefChangeListener implements Preference.OnPreferenceChangeListener {
    public final Preference preference;

    public DraftPrefChangeListener(Preference preference2) {
        this.preference = preference2;
    }

    @Override // androidx.preference.Preference.OnPreferenceChangeListener
    public final boolean onPreferenceChange(Preference preference2, Object newValue) {
        // The event key comes from the stored preference, not the one passed in, and it is logged
        // before the null check, so a null value is still logged before the throw.
        Analytics.logEvent(new PreferenceChangeEvent(this.preference.getKey() + "_change"), null);
        Objects.requireNonNull(newValue);
        // Returning true lets the preference store the new value.
        return true;
    }
}
