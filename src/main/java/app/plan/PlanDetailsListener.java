/*
 * Collects billing product-detail responses and turns them into the plan page. Kind 0 sends a Pair
 * of a failure flag and the detail list to the activity's first source; any other kind sends it to
 * the second source. apply merges two such pairs, the first searched for one-time prices and the
 * second for subscription prices, into a list holding one PlanFragment with arguments.
 */
package app.plan;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;

import io.reactivex.functions.BiFunction;

import java.util.Collections;
import java.util.List;

import kotlin.Pair;

import nortero.details.main.premium.PremiumActivity;

public final class PlanDetailsListener implements ProductDetailsResponseListener, BiFunction {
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
                // Any response code other than 0 (BillingResponseCode.OK) sets the flag, but the
                // details are still passed on, possibly empty.
                if (result.getResponseCode() != 0) {
                    failed = true;
                }
                premiumActivity.getFirstSource().accept(new Pair(Boolean.valueOf(failed), productDetails));
                return;
            default:
                result.getClass();
                productDetails.getClass();
                if (result.getResponseCode() != 0) {
                    failed = true;
                }
                premiumActivity.getSecondSource().accept(new Pair(Boolean.valueOf(failed), productDetails));
                return;
        }
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        Pair inappResult = (Pair) obj;
        Pair subsResult = (Pair) obj2;
        inappResult.getClass();
        subsResult.getClass();
        // Uses non-short-circuit OR, so network_error is true if either lookup failed.
        boolean networkError = ((Boolean) inappResult.getFirst()).booleanValue() | ((Boolean) subsResult.getFirst()).booleanValue();
        List subsDetails = (List) subsResult.getSecond();
        List inappDetails = (List) inappResult.getSecond();
        PlanType silver = PlanType.SILVER;
        PremiumActivity.findOneTimePrice(silver.nameKey, inappDetails);
        PlanType premium = PlanType.PREMIUM;
        // The one-time price is looked up by PREMIUM's name key among the in-app details, and the
        // subscription price by PREMIUM's description key among the subscription details.
        String lifetimePrice = PremiumActivity.findOneTimePrice(premium.nameKey, inappDetails);
        PremiumActivity.findSubscriptionPrice(silver.descriptionKey, subsDetails);
        String subscriptionPrice = PremiumActivity.findSubscriptionPrice(premium.descriptionKey, subsDetails);
        // Reads the purchase state when apply runs, not when the responses arrived.
        boolean purchased = this.activity.isPremium();
        Fragment planFragment = new PlanFragment();
        Bundle bundle = new Bundle();
        // plan_name is always "PREMIUM"; the two prices are stored exactly as the finders returned
        // them.
        bundle.putString("plan_name", "PREMIUM");
        bundle.putString("sub_price", subscriptionPrice);
        bundle.putString("lifetime_price", lifetimePrice);
        bundle.putBoolean("purchased", purchased);
        bundle.putBoolean("network_error", networkError);
        planFragment.setArguments(bundle);
        // singletonList is immutable, so the caller cannot add or remove fragments.
        return Collections.singletonList(planFragment);
    }

}
