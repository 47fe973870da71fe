/*
 * Holds the image, title and description views of one premium benefit row under a FrameLayout
 * root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binding of item_premium_feature: one benefit of a plan. */
public final class ItemPremiumFeatureBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;
    @NonNull public final ImageView ivBenefit;
    @NonNull public final TextView tvBenefitDescription;
    @NonNull public final TextView tvBenefitTitle;

    /**
     * The constructor is public and there is no bind here, so whoever creates this binding finds
     * the root and the three views itself. Nothing is checked beyond the annotations.
     */
    public ItemPremiumFeatureBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBenefit,
            @NonNull TextView tvBenefitDescription, @NonNull TextView tvBenefitTitle) {
        this.rootView = rootView;
        this.ivBenefit = ivBenefit;
        this.tvBenefitDescription = tvBenefitDescription;
        this.tvBenefitTitle = tvBenefitTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
