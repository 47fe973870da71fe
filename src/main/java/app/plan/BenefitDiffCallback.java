package app.plan;

import androidx.recyclerview.widget.DiffUtil;

/**
 * Compares Benefit items only; any other element type makes the casts throw
 * ClassCastException.
 */
public final class BenefitDiffCallback extends DiffUtil.ItemCallback {
    // Same item when both features share the title resource.
    @Override
    public final boolean areItemsTheSame(Object o, Object o2) {
        Benefit feature = (Benefit) o;
        Benefit feature2 = (Benefit) o2;
        return feature.getMessage() == feature2.getMessage();
    }

    // Same contents when the features are equal.
    @Override
    public final boolean areContentsTheSame(Object o, Object o2) {
        return ((Benefit) o).equals((Benefit) o2);
    }

}
