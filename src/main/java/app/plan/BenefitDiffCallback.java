package app.plan;

import androidx.recyclerview.widget.DiffUtil;

/**
 * Compares PremiumFeature items only; any other element type makes the casts throw
 * ClassCastException.
 */
public final class BenefitDiffCallback extends DiffUtil.ItemCallback {
    // Same item when both features share the title resource.
    @Override
    public final boolean b(Object o, Object o2) {
        PremiumFeature feature = (PremiumFeature) o;
        PremiumFeature feature2 = (PremiumFeature) o2;
        return feature.titleResId == feature2.titleResId;
    }

    // Same contents when the features are equal.
    @Override
    public final boolean a(Object o, Object o2) {
        return ((PremiumFeature) o).equals((PremiumFeature) o2);
    }

}
