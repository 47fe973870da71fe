/*
 * Reacts to a Boolean callback, ignoring its value: ad-free users get the ad view and its
 * container hidden, while others get launchCollector. Mode 0 first stops auto refresh and hides
 * the ad view unconditionally, then makes the same check. Any other mode only makes the check.
 */
package app.editor

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.applovin.mediation.ads.MaxAdView
import nortero.details.main.feature.edit.EditActivity

class EditActivityCallback(private val activity: EditActivity, private val mode: Int) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        when (mode) {
            // Because the ad view is hidden before the check, it stays hidden in this mode even
            // when launchCollector runs.
            0 -> {
                (activity.binding.adView as MaxAdView).stopAutoRefresh()
                (activity.binding.adView as MaxAdView).visibility = View.GONE
                if (activity.isAdFree()) {
                    (activity.binding.adView as MaxAdView).stopAutoRefresh()
                    (activity.binding.adView as MaxAdView).visibility = View.GONE
                    (activity.binding.adContainer as ConstraintLayout).visibility = View.GONE
                } else {
                    activity.launchCollector()
                }
            }
            else -> {
                if (activity.isAdFree()) {
                    (activity.binding.adView as MaxAdView).stopAutoRefresh()
                    (activity.binding.adView as MaxAdView).visibility = View.GONE
                    (activity.binding.adContainer as ConstraintLayout).visibility = View.GONE
                } else {
                    activity.launchCollector()
                }
            }
        }
    }
}
