package nortero.details.main.feature.theme

import android.content.SharedPreferences
import nortero.details.main.R

/** The app's themes: a style for every screen; the premium plan has more of them. */
enum class ThemeOption(val title: Int, val style: Int, val premium: Boolean) {
    DEFAULT(R.string.theme_default, R.style.AppTheme, false),
    DARK(R.string.theme_dark, R.style.AppTheme_Dark, false),
    TEAL(R.string.theme_teal, R.style.AppTheme_Teal, true),
    PURPLE(R.string.theme_purple, R.style.AppTheme_Purple, true),
    BROWN(R.string.theme_brown, R.style.AppTheme_Brown, true);

    companion object {
        /** The default preference that keeps the chosen theme's name. */
        const val KEY = "app_theme"

        @JvmStatic
        fun current(preferences: SharedPreferences): ThemeOption =
            entries.firstOrNull { it.name == preferences.getString(KEY, null) } ?: DEFAULT
    }
}
