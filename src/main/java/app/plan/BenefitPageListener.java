/*
 * Links a ViewPager2's scroll state to PlanFragment's automatic scrolling: a user drag (state 1)
 * stops the timer and the idle state (0) restarts it. State 2, settling, leaves the timer as it
 * is.
 */
package app.plan;

import androidx.viewpager2.widget.ViewPager2;

import io.reactivex.disposables.Disposable;

public final class BenefitPageListener extends ViewPager2.OnPageChangeCallback {

    public final PlanFragment fragment;

    public BenefitPageListener(PlanFragment fragment) {
        this.fragment = fragment;
    }

    // State 0 restarts auto-scrolling, state 1 disposes the running timer.
    @Override
    public final void onPageScrollStateChanged(int state) {
        PlanFragment planFragment = fragment;
        if (state == 0) {
            planFragment.startAutoScroll();
        } else if (state == 1) {
            Disposable subscription = planFragment.timerSubscription;
            // The timer may never have started; after disposal the field still holds the disposed
            // subscription.
            if (subscription != null) {
                subscription.dispose();
            }
        }
    }

}
