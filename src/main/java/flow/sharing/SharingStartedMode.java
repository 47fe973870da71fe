/*
 * Picks a sharing strategy from an int kind and builds the matching CommandFlow for a scope;
 * toString reports the same choice.
 */
package flow.sharing;

import ai.review.ui.CoroutineTask;
import slots.SharingScope;

public final class SharingStartedMode implements SharingStartedStrategy {
    // 0 selects the eager strategy, any other value the lazy one
    public final int kind;

    public SharingStartedMode(int kind) {
        this.kind = kind;
    }

    @Override
    public final CommandFlow create(SharingScope sharedWhileSubscribed) {
        switch (this.kind) {
            case 0:
                return new EagerCommandFlow();
            default:
                // The lazy flow wraps a CoroutineTask bound to the given scope, and every non-zero
                // kind takes this branch.
                CoroutineTask lazyCommandFlow = new CoroutineTask(sharedWhileSubscribed, null, 9);
                return new LazyCommandFlow(lazyCommandFlow);
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                return "SharingStarted.Eagerly";
            default:
                return "SharingStarted.Lazily";
        }
    }
}
