package themeui

import androidx.appcompat.app.AlertDialog
import dialogs.SeePlanClickListener
import listeners.CancelClickListener
import nortero.details.main.R
import nortero.details.main.feature.theme.ThemeOption
import nortero.details.main.feature.theme.ThemeSelectorActivity

/** A theme row was chosen: a premium theme on the free plan gets the locked dialog, else it applies. */
class ThemeChoiceAction(private val activity: ThemeSelectorActivity) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        val option = arg as ThemeOption
        if (option.premium && !activity.isPremium()) {
            AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.freq_unavailable_dialog_title))
                .setMessage(activity.getString(R.string.theme_locked_message))
                // Page 5 of the premium screen is the themes benefit.
                .setPositiveButton(activity.getString(R.string.label_see_plan), SeePlanClickListener(activity, 5))
                .setNegativeButton(activity.getString(R.string.label_cancel), CancelClickListener)
                .show()
            return
        }
        activity.applyTheme(option)
    }
}
