/*
 * Handles a checked-state change on a toggle by branching on mode. Modes 0 and 1 log the new state
 * and, for premium users only, store it under a_auto_b or a_auto_b_d in the activity's preference.
 * Any other mode asks a FrequencyFragment to recount. The owner must be the type that its mode
 * expects.
 */
package app.backuprestore.ui

import analytics.Analytics
import android.widget.CompoundButton
import events.PreferenceChangeEvent
import ui.frequency.FrequencyFragment
import nortero.details.main.feature.backuprestore.BackupRestoreSettingsActivity

class AutoBackupCheckListener(
    val owner: Any,
    val mode: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (mode) {
            0 -> {
                // This throws a ClassCastException if owner is not a
                // BackupRestoreSettingsActivity; the else branch needs a FrequencyFragment
                // instead.
                val activity = owner as BackupRestoreSettingsActivity
                if (isChecked) {
                    Analytics.logEvent(PreferenceChangeEvent("autobackup_checkbox_check"), null)
                } else {
                    Analytics.logEvent(PreferenceChangeEvent("autobackup_checkbox_uncheck"), null)
                }
                // Non-premium users still get the event logged, but their choice is not saved.
                if (activity.isPremium()) {
                    val editor = activity.preference.edit()
                    editor.putBoolean("a_auto_b", isChecked)
                    editor.apply()
                }
            }
            1 -> {
                val activity = owner as BackupRestoreSettingsActivity
                if (isChecked) {
                    Analytics.logEvent(PreferenceChangeEvent("autobackup_dropbox_checkbox_check"), null)
                } else {
                    Analytics.logEvent(PreferenceChangeEvent("autobackup_dropbox_checkbox_uncheck"), null)
                }
                if (activity.isPremium()) {
                    val editor = activity.preference.edit()
                    editor.putBoolean("a_auto_b_d", isChecked)
                    editor.apply()
                }
            }
            else -> {
                val fragment = owner as FrequencyFragment
                fragment.countFrequency()
            }
        }
    }
}
