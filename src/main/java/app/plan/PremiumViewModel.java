package app.plan;

import base.ViewModelBase;

import com.jakewharton.rxrelay2.BehaviorRelay;

public final class PremiumViewModel extends ViewModelBase {
    /**
     * The plan page's state (its benefits); each view model creates its own relay, never a shared
     * one.
     */
    public final BehaviorRelay<BenefitsViewState> uiState = BehaviorRelay.create();
}
