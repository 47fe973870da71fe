/*
 * Handles clicks on the font settings screen's buttons, with the action chosen by mode. Mode 0
 * goes back. Any other mode is the save action. For premium users it writes the chosen font, size,
 * letter spacing and line spacing to the activity's preferences, confirms with a toast and goes
 * back. For other users it shows a dialog leading to the plans screen and logs an analytics event,
 * leaving the preferences unchanged.
 */
package app.settings

import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import analytics.Analytics
import dialogs.SeePlanClickListener
import events.PreferenceChangeEvent
import listeners.CancelClickListener
import nortero.details.main.R
import nortero.details.main.feature.settings.FontSettingsActivity
import nortero.details.main.util.views.SeekbarWithIntervals

class FontSettingsClickListener(private val activity: FontSettingsActivity,
                                private val mode: Int) : View.OnClickListener {

    override fun onClick(arg: View) {

        when (mode) {

            0 -> {

                activity.onBackPressedDispatcher.onBackPressed()
            }

            else -> {

                if (activity.isPremium()) {

                    val editor = activity.preference.edit()

                    // Item names are stored, not positions. Each seek bar's progress is used as an
                    // index into its list, so progress must stay within that list's range. For
                    // example, progress 2 on seekSize stores FontSize.items[2].name.
                    editor.putString("ft", activity.adapter.selectedFont.name)

                    editor.putString(
                        "ft_s",
                        FontSize.items[(activity.binding.seekSize as SeekbarWithIntervals).progress].name
                    )

                    editor.putString(
                        "lt_sp",
                        LetterSpacing
                            .items[(activity.binding.seekSpacing as SeekbarWithIntervals).progress]
                            .name
                    )

                    editor.putString(
                        "lt_ht",
                        LineSpacing
                            .items[(activity.binding.seekLine as SeekbarWithIntervals).progress]
                            .name
                    )

                    // apply writes the four keys together in the background and does not report
                    // failure.
                    editor.apply()

                    Toast.makeText(
                        activity,
                        activity.getText(R.string.changes_saved_successfully),
                        Toast.LENGTH_LONG
                    ).show()

                    // Leaves the screen only after the values are saved and the toast is queued.
                    activity.onBackPressedDispatcher.onBackPressed()

                } else {

                    val dialogBuilder = AlertDialog.Builder(activity)

                    dialogBuilder
                        .setTitle(activity.getString(R.string.freq_unavailable_dialog_title))
                        .setMessage(activity.getString(R.string.font_settings_locked_message))
                        .setPositiveButton(
                            activity.getString(R.string.label_see_plan),
                            SeePlanClickListener(activity, 2)
                        )
                        .setNegativeButton(
                            activity.getString(R.string.label_cancel),
                            CancelClickListener
                        )
                        .setIcon(R.drawable.ic_font_settings)
                        .show()

                    // Logged each time the dialog is shown, including repeated taps.
                    Analytics.logEvent(PreferenceChangeEvent("fon_setting_plan_shown"), null)
                }
            }
        }
    }
}
