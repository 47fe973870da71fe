/*
 * Switches banner visibility in MainActivity: kind 0 hides the ad container; any other kind shows
 * the ad view and hides its placeholder.
 */
package app.ui2

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.applovin.mediation.ads.MaxAdView
import nortero.details.main.feature.main.MainActivity

suspend fun adVisibilityCoroutine(kind: Int, activity: MainActivity) {
    when (kind) {
        // Used for ad-free users, on the main thread.
        0 -> {
            (activity.binding.adContainer as ConstraintLayout).visibility = View.GONE
        }
        else -> {
            (activity.binding.adView as MaxAdView).visibility = View.VISIBLE
            (activity.binding.adPlaceholder as ConstraintLayout).visibility = View.GONE
        }
    }
}
