/*
 * Sets up ads for MainActivity by kind: kind 0 either hides the ad container for ad-free users or
 * applies the ad SDK configuration, and any other kind attaches a listener to the banner and loads
 * it.
 */
package app.ui2

import com.applovin.sdk.AppLovinSdk
import com.applovin.mediation.ads.MaxAdView
import app.backuprestore.ui.AdViewListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nortero.details.main.feature.main.MainActivity

suspend fun adInitCoroutine(kind: Int, activity: MainActivity) {
    when (kind) {
        0 -> {
            if (activity.isAdFree()) {
                withContext(Dispatchers.Main) {
                    adVisibilityCoroutine(0, activity)
                }
            } else {
                // skipAdConfig suppresses one pass only, since it is cleared after this branch
                // either way; any exception while reading or applying the configuration is
                // swallowed.
                if (!activity.skipAdConfig) {
                    try {
                        val configuration = AppLovinSdk.getInstance(activity).configuration
                        activity.applyAdConfiguration(configuration)
                    } catch (e: Exception) {
                    }
                }
            }
            activity.skipAdConfig = false
        }
        else -> {
            withContext(Dispatchers.IO) {
            }
            (activity.binding.adView as MaxAdView).setListener(AdViewListener(activity, 3))
            (activity.binding.adView as MaxAdView).loadAd()
        }
    }
}
