/*
 * Callback whose behavior is chosen by kind: kind 0 turns a bottom-bar index into a tab and sets
 * the toolbar title, while other kinds take a Boolean and either hide every ad view for ad-free
 * users or show the banner.
 */
package app.ui2

import android.view.View
import nortero.details.main.R
import nortero.details.main.feature.main.MainActivity

class MainUiAction(val activity: MainActivity, val kind: Int) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when(kind) {
            0 -> {
                // p1 must be an Int here, as BackStackListener passes the bar's active index.
                val i = p1 as Int
                val tab =
                    when(i) {
                        0 -> Tab.Input
                        1 -> Tab.Notes
                        2 -> Tab.Drafts
                        else -> Tab.Settings
                    }
                activity.setToolbarTitle(tab.labelRes)
                activity.getDrawable(R.drawable.bg_dialog)
                return Unit
            }
            1 -> {
                val b = p1 as Boolean
                // Kind 1 differs from the other kinds only here: the ad view is stopped and hidden
                // before the ad-free check.
                activity.binding.adView.stopAutoRefresh()
                activity.binding.adView.visibility = View.GONE
                if (activity.isAdFree()) {
                    activity.binding.adView.stopAutoRefresh()
                    activity.binding.adView.visibility = View.GONE
                    activity.binding.adContainer.visibility = View.GONE
                } else {
                    activity.showBannerAd()
                }
                return Unit
            }
            else -> {
                val b = p1 as Boolean
                if (activity.isAdFree()) {
                    activity.binding.adView.stopAutoRefresh()
                    activity.binding.adView.visibility = View.GONE
                    activity.binding.adContainer.visibility = View.GONE
                } else {
                    activity.showBannerAd()
                }
                return Unit
            }
        }
    }
}
