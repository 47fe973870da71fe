package themeui

import nortero.details.main.feature.theme.ThemeSelectorActivity

/** The plan changed: the theme rows show their locks again. */
class ThemeRefreshAction(private val activity: ThemeSelectorActivity) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        activity.refreshUi()
    }
}
