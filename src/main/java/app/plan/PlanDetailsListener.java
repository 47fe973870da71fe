package app.plan;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;

import java.util.List;

import nortero.details.main.premium.PremiumActivity;

/**
 * Kind 0 forwards results to firstSource and any other kind to secondSource. apply merges both
 * results into a PlanFragment.
 */
public final class PlanDetailsListener implements ProductDetailsResponseListener, y7.b_2 {
    public final int kind;
    public final PremiumActivity activity;

    public PlanDetailsListener(PremiumActivity premiumActivity, int kind) {
        this.kind = kind;
        this.activity = premiumActivity;
    }

    @Override
    public final void onProductDetailsResponse(BillingResult result, List productDetails) {
        int kind = this.kind;
        PremiumActivity premiumActivity = this.activity;
        boolean failed = false;
        switch (kind) {
            case 0:
                result.getClass();
                productDetails.getClass();
                // Any response code other than 0 marks failure, but the product list is still
                // forwarded.
                if (result.getResponseCode() != 0) {
                    failed = true;
                }
                premiumActivity.firstSource.accept(new s8.g_2(Boolean.valueOf(failed), productDetails));
                return;
            default:
                result.getClass();
                productDetails.getClass();
                if (result.getResponseCode() != 0) {
                    failed = true;
                }
                premiumActivity.secondSource.accept(new s8.g_2(Boolean.valueOf(failed), productDetails));
                return;
        }
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        s8.g_2 inappResult = (s8.g_2) obj;
        s8.g_2 subsResult = (s8.g_2) obj2;
        inappResult.getClass();
        subsResult.getClass();
        // Non-short-circuit OR: a failure from either query sets network_error.
        boolean networkError = ((Boolean) inappResult.a).booleanValue() | ((Boolean) subsResult.a).booleanValue();
        List subsDetails = (List) subsResult.b;
        List inappDetails = (List) inappResult.b;
        PlanType silver = PlanType.SILVER;
        PremiumActivity.findOneTimePrice(silver.nameKey, inappDetails);
        PlanType premium = PlanType.PREMIUM;
        // The lifetime price is found by PREMIUM's name key among one-time products. The
        // subscription price is found by its description key among subscriptions.
        String lifetimePrice = PremiumActivity.findOneTimePrice(premium.nameKey, inappDetails);
        PremiumActivity.findSubscriptionPrice(silver.descriptionKey, subsDetails);
        String subscriptionPrice = PremiumActivity.findSubscriptionPrice(premium.descriptionKey, subsDetails);
        boolean purchased = this.activity.isPurchased();
        Fragment planFragment = new PlanFragment();
        Bundle bundle = new Bundle();
        // plan_name is always the literal PREMIUM, whichever prices were found.
        bundle.putString("plan_name", "PREMIUM");
        bundle.putString("sub_price", subscriptionPrice);
        bundle.putString("lifetime_price", lifetimePrice);
        bundle.putBoolean("purchased", purchased);
        bundle.putBoolean("network_error", networkError);
        planFragment.V(bundle);
        return f4.b_2.B(planFragment);
    }

}
