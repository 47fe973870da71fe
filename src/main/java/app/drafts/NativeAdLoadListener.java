/*
 * Receives the result of a native ad load and places the ad view into one of three hosts, picked
 * by variant: 0 a NativeAdViewHolder, 1 a SettingsFlowFragment, and any other value an
 * AdViewHolder. On success each branch destroys the host's earlier ad through the same loader and
 * stores the new ad on the host. It then sets padding on the container and replaces the
 * container's children with the new ad view. Each branch casts target to its own host type, so the
 * variant must match the object passed in.
 */
package app.drafts;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

import ads.AdViewHolder;
import analytics.Analytics;
import app.binding.LayoutBinding;
import app.settings.SettingsFlowFragment;

public final class NativeAdLoadListener extends MaxNativeAdListener {
    public final int variant;
    /**
     * Host of the ad; its runtime type must fit the variant, or the cast in onNativeAdLoaded
     * throws ClassCastException.
     */
    public final Object target;
    /**
     * The loader that produced the ad, also used to destroy the host's previous ad.
     */
    public final MaxNativeAdLoader loader;

    public NativeAdLoadListener(Object obj, MaxNativeAdLoader maxNativeAdLoader, int i) {
        this.variant = i;
        this.target = obj;
        this.loader = maxNativeAdLoader;
    }

    @Override
    public final void onNativeAdLoadFailed(String str, MaxError maxError) {
        // Load failures are ignored.
    }

    @Override
    public final void onNativeAdLoaded(MaxNativeAdView maxNativeAdView, MaxAd maxAd) {
        switch (this.variant) {
            case 0:
                NativeAdViewHolder nativeAdViewHolder = (NativeAdViewHolder) this.target;
                MaxNativeAdLoader maxNativeAdLoader = this.loader;
                com.google.android.gms.internal.measurement.q0_2 binding = nativeAdViewHolder.binding;
                // A null view leaves the host unchanged and keeps any earlier ad.
                if (maxNativeAdView != null) {
                    MaxAd maxAd2 = nativeAdViewHolder.loadedAd;
                    if (maxAd2 != null) {
                        // Destroys the ad this row showed before; without this, each rebind would
                        // leave the old ad undestroyed.
                        maxNativeAdLoader.destroy(maxAd2);
                    }
                    // Stored so that the next successful load can destroy it.
                    nativeAdViewHolder.loadedAd = maxAd;
                    View frameLayout = (FrameLayout) binding.b;
                    Context context = nativeAdViewHolder.itemView.getContext();
                    int i = (int) Analytics.paddingPx(context);
                    // Only the top padding changes; left, right and bottom keep their current
                    // values.
                    frameLayout.setPadding(frameLayout.getPaddingLeft(), i, frameLayout.getPaddingRight(), frameLayout.getPaddingBottom());
                    ((FrameLayout) binding.b).removeAllViews();
                    ((FrameLayout) binding.b).addView(maxNativeAdView);
                    return;
                }
                return;
            case 1:
                SettingsFlowFragment settingsFlowFragment = (SettingsFlowFragment) this.target;
                MaxNativeAdLoader maxNativeAdLoader2 = this.loader;
                if (maxNativeAdView != null) {
                    MaxAd maxAd3 = settingsFlowFragment.nativeAd;
                    if (maxAd3 != null) {
                        maxNativeAdLoader2.destroy(maxAd3);
                    }
                    settingsFlowFragment.nativeAd = maxAd;
                    LayoutBinding layoutBinding = settingsFlowFragment.binding;
                    View root = layoutBinding.root;
                    int i2 = (int) Analytics.paddingPx(settingsFlowFragment.S());
                    int i3 = (int) Analytics.paddingPx(settingsFlowFragment.S());
                    // Here both top and bottom get the padding value, unlike the
                    // NativeAdViewHolder branch.
                    root.setPadding(root.getPaddingLeft(), i2, root.getPaddingRight(), i3);
                    LayoutBinding layoutBinding3 = settingsFlowFragment.binding;
                    layoutBinding3.root.removeAllViews();
                    LayoutBinding layoutBinding4 = settingsFlowFragment.binding;
                    layoutBinding4.root.addView(maxNativeAdView);
                    return;
                }
                return;
            default:
                AdViewHolder adViewHolder = (AdViewHolder) this.target;
                MaxNativeAdLoader maxNativeAdLoader3 = this.loader;
                com.google.android.gms.internal.measurement.q0_2 adBinding = adViewHolder.binding;
                if (maxNativeAdView != null) {
                    MaxAd maxAd4 = adViewHolder.loadedAd;
                    if (maxAd4 != null) {
                        maxNativeAdLoader3.destroy(maxAd4);
                    }
                    adViewHolder.loadedAd = maxAd;
                    View frameLayout3 = (FrameLayout) adBinding.b;
                    Context context2 = adViewHolder.itemView.getContext();
                    int i4 = (int) Analytics.paddingPx(context2);
                    Context context3 = adViewHolder.itemView.getContext();
                    int i5 = (int) Analytics.paddingPx(context3);
                    // As in the fragment branch, top and bottom both take the padding, each
                    // computed from the item view's context.
                    frameLayout3.setPadding(frameLayout3.getPaddingLeft(), i4, frameLayout3.getPaddingRight(), i5);
                    ((FrameLayout) adBinding.b).removeAllViews();
                    ((FrameLayout) adBinding.b).addView(maxNativeAdView);
                    return;
                }
                return;
        }
    }
}
