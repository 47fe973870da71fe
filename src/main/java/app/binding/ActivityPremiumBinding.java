/*
 * Holds the views of the premium screen, found once by id so callers reach them as fields. inflate
 * builds the layout and hands its root to bind. bind looks up the eleven child views in a fixed
 * order, stops at the first one that is absent and throws, naming that id. A binding therefore
 * only exists when every one of those views is present, and the root itself must be a FrameLayout,
 * since bind casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;

import nl.dionsegijn.konfetti.xml.KonfettiView;
import nortero.details.main.R;

/** Binding of activity_premium: the premium screen. */
public final class ActivityPremiumBinding implements ViewBinding {
    /**
     * Kept private and reached only through getRoot, unlike the child views, which are public
     * fields.
     */
    @NonNull private final FrameLayout rootView;
    @NonNull public final MaterialButton btnBuyLifetime;
    @NonNull public final MaterialButton btnBuySubscription;
    @NonNull public final ImageView ivCross;
    /**
     * There are two separate confetti views, and bind requires both ids to be present in the
     * layout.
     */
    @NonNull public final KonfettiView konfettiView;
    @NonNull public final KonfettiView konfettiView1;
    @NonNull public final LinearLayout mainView;
    @NonNull public final TextView premiumMessage;
    @NonNull public final ProgressBar progressBar;
    @NonNull public final ScrollView scrollView;
    @NonNull public final TextView tvPlanPurchased;
    @NonNull public final ViewPager viewPager;

    private ActivityPremiumBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton btnBuyLifetime,
            @NonNull MaterialButton btnBuySubscription, @NonNull ImageView ivCross,
            @NonNull KonfettiView konfettiView, @NonNull KonfettiView konfettiView1,
            @NonNull LinearLayout mainView, @NonNull TextView premiumMessage,
            @NonNull ProgressBar progressBar, @NonNull ScrollView scrollView,
            @NonNull TextView tvPlanPurchased, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.btnBuyLifetime = btnBuyLifetime;
        this.btnBuySubscription = btnBuySubscription;
        this.ivCross = ivCross;
        this.konfettiView = konfettiView;
        this.konfettiView1 = konfettiView1;
        this.mainView = mainView;
        this.premiumMessage = premiumMessage;
        this.progressBar = progressBar;
        this.scrollView = scrollView;
        this.tvPlanPurchased = tvPlanPurchased;
        this.viewPager = viewPager;
    }

    /**
     * Returns the same FrameLayout that bind received.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with the parent but without attaching lets the parent supply layout params for
        // the root, and attaching is done separately just below. When attachToParent is true,
        // parent must be non-null, since addView is called on it.
        View root = inflater.inflate(R.layout.activity_premium, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // All child lookups, and the exception for a missing view, happen in bind.
        return bind(root);
    }

    @NonNull
    public static ActivityPremiumBinding bind(@NonNull View rootView) {
        // id always holds the id currently being looked up, so a null result falls through the
        // nesting to the throw with id still naming that view. For example, if premiumMessage is
        // absent, the first six lookups succeed, id is R.id.premiumMessage, and the message names
        // it.
        int id = R.id.btnBuyLifetime;
        MaterialButton btnBuyLifetime = ViewBindings.findChildViewById(rootView, id);
        if (btnBuyLifetime != null) {
            id = R.id.btnBuySubscription;
            MaterialButton btnBuySubscription = ViewBindings.findChildViewById(rootView, id);
            if (btnBuySubscription != null) {
                id = R.id.ivCross;
                ImageView ivCross = ViewBindings.findChildViewById(rootView, id);
                if (ivCross != null) {
                    id = R.id.konfettiView;
                    KonfettiView konfettiView = ViewBindings.findChildViewById(rootView, id);
                    if (konfettiView != null) {
                        id = R.id.konfettiView1;
                        KonfettiView konfettiView1 = ViewBindings.findChildViewById(rootView, id);
                        if (konfettiView1 != null) {
                            id = R.id.mainView;
                            LinearLayout mainView = ViewBindings.findChildViewById(rootView, id);
                            if (mainView != null) {
                                id = R.id.premiumMessage;
                                TextView premiumMessage = ViewBindings.findChildViewById(rootView, id);
                                if (premiumMessage != null) {
                                    id = R.id.progressBar;
                                    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                                    if (progressBar != null) {
                                        id = R.id.scrollView;
                                        ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
                                        if (scrollView != null) {
                                            id = R.id.tvPlanPurchased;
                                            TextView tvPlanPurchased = ViewBindings.findChildViewById(rootView, id);
                                            if (tvPlanPurchased != null) {
                                                id = R.id.viewPager;
                                                ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
                                                if (viewPager != null) {
                                                    // Reached only when all eleven lookups succeeded.
                                                    // The cast requires the root to be a FrameLayout,
                                                    // otherwise a ClassCastException is thrown here.
                                                    return new ActivityPremiumBinding((FrameLayout) rootView, btnBuyLifetime,
                                                            btnBuySubscription, ivCross, konfettiView, konfettiView1, mainView,
                                                            premiumMessage, progressBar, scrollView, tvPlanPurchased, viewPager);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
