/*
 * Keeps a row's binding so binding reaches its child views without lookups; the binding's root
 * becomes the holder's itemView.
 */
package app.plan;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemPremiumFeatureBinding;

public final class BenefitViewHolder extends RecyclerView.ViewHolder {
    public final ItemPremiumFeatureBinding binding;

    public BenefitViewHolder(ItemPremiumFeatureBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
