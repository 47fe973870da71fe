package base

import android.content.SharedPreferences
import android.os.Bundle
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceManager
import app.billing.BillingActivity
import io.reactivex.disposables.CompositeDisposable
import nortero.details.main.R
import nortero.details.main.feature.theme.ThemeOption

/**
 * Base of the app's activities: the premium state read from the purchase flags `h_pre_p` and
 * `h_s_p` of the default preferences, and those flags as streams in [preferenceStore]. Billing
 * ([BillingActivity]) writes those flags from the purchases. Each screen shows in the theme chosen
 * on the theme screen.
 */
abstract class ActivityOwner : BillingActivity() {

    val disposables = CompositeDisposable()

    var preferenceStore: PreferenceStore? = null

    override val appPreferences: SharedPreferences
        get() = PreferenceManager.getDefaultSharedPreferences(this)

    private var appliedTheme = ThemeOption.DEFAULT

    override fun onCreate(savedInstanceState: Bundle?) {
        // The default theme is the manifest's, so a screen's own manifest theme stays until
        // another theme is chosen.
        appliedTheme = ThemeOption.current(appPreferences)
        if (appliedTheme != ThemeOption.DEFAULT) {
            setTheme(appliedTheme.style)
        }
        super.onCreate(savedInstanceState)
        initStateStore()
    }

    override fun onRestart() {
        super.onRestart()
        // A theme chosen on another screen applies here on return.
        if (ThemeOption.current(appPreferences) != appliedTheme) {
            recreate()
        }
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    fun initStateStore() {
        if (preferenceStore == null) {
            preferenceStore = PreferenceStore(appPreferences)
        }
    }

    fun isPremium(): Boolean =
        appPreferences.getBoolean("h_pre_p", false) || appPreferences.getBoolean("h_s_p", false)

    fun isAdFree(): Boolean = isPremium()

    /**
     * Called by the Compose screens after setContent: the content draws behind the system bars
     * and keeps clear of them itself (systemBarsPadding).
     */
    fun onContentSet() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
    }

    companion object {
        @JvmStatic
        fun showFragment(activity: FragmentActivity, fragment: Fragment) {
            activity.supportFragmentManager.beginTransaction()
                .replace(R.id.container, fragment)
                .commit()
        }
    }
}
