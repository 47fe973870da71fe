package app.plan;

import viewmodel.ViewModelBase;

public final class PremiumViewModel extends ViewModelBase {
    /**
     * Each view model creates its own analytics instance, never a shared one.
     */
    public final j6.c_2 analytics = new j6.c_2();
}
