/*
 * Wraps an Action so that invoking it runs the wrapped action, in some modes after logging an
 * analytics event. Mode 0 instead hands the wrapped action to d_2.b and returns whatever that
 * returns. Every other mode returns Unit.INSTANCE.
 */
package app.callbacks;

import analytics.Analytics;
import app.images.Unit;
import events.AnalyticsEvent;
import functions.Action;

public final class DelayedActionRunnable implements Action {
    public final int mode;
    public final Action delegate;

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return com.inmobi.media.d_2.b(this.delegate);
            case 1:
                this.delegate.invoke();
                return Unit.INSTANCE;
            // The discard event is logged before the delegate runs, so it is recorded even if the
            // delegate throws.
            case 2:
                Analytics.logEvent(new AnalyticsEvent("ai_action_items_discard"), null);
                this.delegate.invoke();
                return Unit.INSTANCE;
            case 3:
                this.delegate.invoke();
                return Unit.INSTANCE;
            case 4:
                this.delegate.invoke();
                return Unit.INSTANCE;
            // Any mode not listed, including negative ones, lands here and logs the keep-original
            // event.
            default:
                Analytics.logEvent(new AnalyticsEvent("ai_rewrite_keep_original"), null);
                this.delegate.invoke();
                return Unit.INSTANCE;
        }
    }

    public DelayedActionRunnable(int i, Action action) {
        this.mode = i;
        this.delegate = action;
    }
}
