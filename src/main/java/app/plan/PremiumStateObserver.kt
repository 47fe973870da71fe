/*
 * Applies a value emitted to PremiumActivity, with the mode chosen at construction. Mode 0 stores
 * the reported plan fragment (null allowed) and refreshes the buttons. Mode 1 builds the pager
 * from a fragment list. Mode 2 hides the content behind a progress bar, and any other mode
 * restores it. Casts throw ClassCastException on a value of the wrong type.
 */
package app.plan

import android.view.View
import androidx.fragment.app.Fragment
import nortero.details.main.premium.PremiumActivity

class PremiumStateObserver(
    private val activity: PremiumActivity,
    private val mode: Int
) : (Any?) -> Unit {
    override fun invoke(obj: Any?) {
        when (mode) {
            0 -> {
                val fragment = obj as PlanFragment?
                activity.planFragment = fragment
                // updateButtons runs after planFragment is assigned, so it sees the fragment just
                // reported.
                activity.updateButtons()
                return
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val plans = obj as List<Fragment>
                activity.setupPager(plans)
                return
            }
            2 -> {
                activity.binding.scrollView.visibility = View.GONE
                activity.binding.progressBar.visibility = View.VISIBLE
                return
            }
            else -> {
                activity.binding.scrollView.visibility = View.VISIBLE
                activity.binding.progressBar.visibility = View.GONE
                return
            }
        }
    }
}
