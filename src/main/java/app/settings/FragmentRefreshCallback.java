/*
 * Kotlin callback that ignores its argument, asks the settings fragment to call updateNativeAd and
 * returns Unit. The variant code is kept, but every value leads to the same call.
 */
package app.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FragmentRefreshCallback implements Function1<Object, Object> {
    public final int variant;
    public final SettingsFlowFragment fragment;

    /**
     * The fragment is held strongly for as long as the callback lives.
     */
    public FragmentRefreshCallback(SettingsFlowFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int variant = this.variant;
        // Every variant refreshes the fragment the same way.
        switch (variant) {
            case 0:
                this.fragment.updateNativeAd();
                break;
            default:
                this.fragment.updateNativeAd();
                break;
        }
        // Function1 must return a value, so Unit.INSTANCE stands for "no result" to Kotlin
        // callers.
        return Unit.INSTANCE;
    }
}
