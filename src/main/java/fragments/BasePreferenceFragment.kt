package fragments

import android.os.Bundle
import androidx.preference.PreferenceFragmentCompat

/** A preference list whose subclass inflates and wires its preferences in [setupPreferences]. */
abstract class BasePreferenceFragment : PreferenceFragmentCompat() {

    abstract fun setupPreferences()

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setupPreferences()
    }
}
