package app.plan

import nortero.details.main.premium.PremiumActivity

/**
 * Mode 0 moves the benefits pager one page forward and wraps to the first page. Any other mode
 * treats the argument as a BenefitsViewState and binds it to the pager.
 */
class PlanPageController(
    private val fragment: PlanFragment,
    private val mode: Int
) : (Any?) -> Unit {
    override fun invoke(obj: Any?) {
        when (mode) {
            0 -> {
                val currentItem = fragment.binding.rvPremiumFeatures.currentItem
                val size = fragment.viewModel.uiState.value?.benefits?.size ?: 0
                // With 3 benefits, pages 0 and 1 advance and page 2 wraps to 0. With no state or
                // no benefits, size is 0, so the pager goes to 0.
                if (currentItem < size - 1) {
                    fragment.binding.rvPremiumFeatures.setCurrentItem(currentItem + 1)
                } else {
                    fragment.binding.rvPremiumFeatures.setCurrentItem(0)
                }
                return
            }
            else -> {
                // The cast throws unless the emitted value is a BenefitsViewState.
                val state = obj as BenefitsViewState
                fragment.pagerAdapter.submitList(state.benefits)
                fragment.binding.rvPremiumFeatures.registerOnPageChangeCallback(BenefitPageListener(fragment))
                val initial = (fragment.activity as? PremiumActivity)?.initialDotIndex ?: 0
                fragment.binding.rvPremiumFeatures.setCurrentItem(initial)
                return
            }
        }
    }
}
