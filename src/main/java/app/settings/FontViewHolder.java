package app.settings;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.binding.FontItemBinding;
import app.callbacks.LambdaInvoker;
import app.common.FunctionAdapter;
import app.drafts.DraftsQueryCallable;
import app.errors.ErrorHandlers;
import app.rx.ButtonObservable;
import app.rx.OperatorObservable;
import app.schedulers.SchedulerProvider;
import app.subscriptions.SubscriptionToken;
import app.util.AppUtils;

/**
 * Each holder subscribes to its button once, at creation, not on every bind.
 */
public final class FontViewHolder extends RecyclerView.ViewHolder {
    public final FontAdapter adapter;
    public final FontItemBinding binding;

    /**
     * The subscription is made here, so a recycled holder keeps its one subscription across binds.
     */
    public FontViewHolder(final FontAdapter fontAdapter, FontItemBinding binding) {
        // The binding's root must be a ConstraintLayout, or this cast throws.
        super((ConstraintLayout) binding.root);
        this.adapter = fontAdapter;
        this.binding = binding;
        // Subscribes to clicks on the preview button; the subscription is kept by the adapter's owner.
        AppUtils.addDisposable(this.adapter.owner, (SubscriptionToken) new OperatorObservable(new OperatorObservable(new ButtonObservable((MaterialButton) this.binding.firstView).onScheduler(SchedulerProvider.scheduler()), new FunctionAdapter(new DraftsQueryCallable(this, 8), 18), 2), new FunctionAdapter(new LambdaInvoker(21, fontAdapter, this), 19), 4).subscribe(this.adapter.disposables, ErrorHandlers.DEFAULT));
    }
}
