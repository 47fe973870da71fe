package base

import android.content.SharedPreferences
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceManager
import io.reactivex.disposables.CompositeDisposable
import nortero.details.main.R

/**
 * Base of the app's activities: the premium state read from the purchase flags `h_pre_p` and
 * `h_s_p` of the default preferences, and those flags as streams in [preferenceStore].
 */
abstract class ActivityOwner : AppCompatActivity() {

    val disposables = CompositeDisposable()

    var preferenceStore: PreferenceStore? = null

    val appPreferences: SharedPreferences
        get() = PreferenceManager.getDefaultSharedPreferences(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initStateStore()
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
