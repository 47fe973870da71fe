package app.plan;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.WordCountBinding;

public final class BenefitViewHolder extends RecyclerView.ViewHolder {
    public final WordCountBinding binding;

    public BenefitViewHolder(WordCountBinding binding) {
        // The binding's lock field is the row's root and must be a FrameLayout, or this cast
        // throws.
        super((FrameLayout) binding.lock);
        this.binding = binding;
    }
}
