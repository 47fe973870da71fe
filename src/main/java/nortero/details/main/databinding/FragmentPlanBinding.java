/*
 * Binds the plan page's views: a dots indicator, a ViewPager2 of premium features and a
 * coming-soon text. `inflate` parses the layout against the given parent for its layout params and
 * optionally adds it. It then hands the root to `bind`, which looks each child up in order and
 * builds the binding only if all three exist.
 */
package nortero.details.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import nortero.details.main.R;

/** Binding of fragment_plan: one plan's page of benefits. */
public final class FragmentPlanBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final DotsIndicator plansIndicator;
    @NonNull public final ViewPager2 rvPremiumFeatures;
    @NonNull public final TextView tvComingSoon;

    private FragmentPlanBinding(@NonNull LinearLayout rootView, @NonNull DotsIndicator plansIndicator,
            @NonNull ViewPager2 rvPremiumFeatures, @NonNull TextView tvComingSoon) {
        this.rootView = rootView;
        this.plansIndicator = plansIndicator;
        this.rvPremiumFeatures = rvPremiumFeatures;
        this.tvComingSoon = tvComingSoon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing `parent` with attach false lets the parent supply layout params without adding
        // the view; the add happens separately below. When `attachToParent` is true, `parent` must
        // be non-null or `addView` throws.
        View root = inflater.inflate(R.layout.fragment_plan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPlanBinding bind(@NonNull View rootView) {
        // `id` tracks the lookup in progress, so the exception after the nested ifs names the
        // first missing view. For example, it names R.id.rvPremiumFeatures when the pager is
        // absent.
        int id = R.id.plansIndicator;
        DotsIndicator plansIndicator = ViewBindings.findChildViewById(rootView, id);
        if (plansIndicator != null) {
            id = R.id.rvPremiumFeatures;
            ViewPager2 rvPremiumFeatures = ViewBindings.findChildViewById(rootView, id);
            if (rvPremiumFeatures != null) {
                id = R.id.tvComingSoon;
                TextView tvComingSoon = ViewBindings.findChildViewById(rootView, id);
                if (tvComingSoon != null) {
                    return new FragmentPlanBinding((LinearLayout) rootView, plansIndicator, rvPremiumFeatures,
                            tvComingSoon);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
