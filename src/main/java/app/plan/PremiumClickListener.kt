/*
 * Handles the premium screen's close and purchase buttons, with the mode chosen at construction.
 * Mode 0 logs a close event and triggers back navigation. Mode 1 logs "subscribe_" followed by the
 * current plan and launches the purchase flow for the subscription product from secondSource. Any
 * other mode does the same with "lifetime_" and the lifetime product from firstSource. The
 * purchase modes do nothing while no plan fragment is set.
 */
package app.plan

import android.view.View
import analytics.Analytics
import events.PreferenceChangeEvent
import nortero.details.main.premium.PremiumActivity

class PremiumClickListener(
    private val activity: PremiumActivity,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                Analytics.logEvent(PreferenceChangeEvent("premium_cross"), null)
                activity.onBackPressedDispatcher.onBackPressed()
                return
            }
            1 -> {
                val fragment = activity.planFragment
                if (fragment != null) {
                    // String.plus appends the plan's toString, so the event name changes with the
                    // plan shown.
                    val eventName = "subscribe_".plus(fragment.getPlan())
                    Analytics.logEvent(PreferenceChangeEvent(eventName), null)
                    // value!! throws while secondSource holds nothing, and first throws
                    // NoSuchElementException when no entry has the subscription product id.
                    val details = activity.secondSource.value!!.second
                        .first { it.productId == PremiumProducts.SUBSCRIPTION_ID }
                    val billing = activity.billing
                    // The purchase launch is passed to runWhenConnected instead of being called
                    // directly on billing.
                    billing.runWhenConnected { billing.launchPurchaseFlow(details) }
                }
                return
            }
            else -> {
                val fragment = activity.planFragment
                if (fragment != null) {
                    val eventName = "lifetime_".plus(fragment.getPlan())
                    Analytics.logEvent(PreferenceChangeEvent(eventName), null)
                    // Same failure cases as the subscription branch, with firstSource and the
                    // lifetime product id.
                    val details = activity.firstSource.value!!.second
                        .first { it.productId == PremiumProducts.LIFETIME_ID }
                    val billing = activity.billing
                    billing.runWhenConnected { billing.launchPurchaseFlow(details) }
                }
                return
            }
        }
    }
}
