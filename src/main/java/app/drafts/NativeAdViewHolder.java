/*
 * Row holder that shows a native ad. Each bind builds a new loader for the item's ad unit id,
 * inflates a raw ad layout, maps that layout's title, body, advertiser, icon, media and
 * call-to-action views into a binder, and starts a load. The result arrives later in
 * NativeAdLoadListener variant 0, which puts the ad into this holder's container and keeps it in
 * loadedAd.
 */
package app.drafts;

import android.view.LayoutInflater;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.google.android.material.card.MaterialCardView;

import nortero.details.main.R;

public final class NativeAdViewHolder extends BaseViewHolder {
    /**
     * The last ad shown here; the listener writes it and destroys it before a newer ad replaces
     * it.
     */
    public MaxAd loadedAd;
    public final com.google.android.gms.internal.measurement.q0_2 binding;

    public NativeAdViewHolder(com.google.android.gms.internal.measurement.q0_2 binding) {
        super((MaterialCardView) binding.c);
        this.binding = binding;
    }

    @Override
    public final void bind(ReportOrNativeAd reportOrNativeAd) {
        MaxNativeAdLoader maxNativeAdLoader = new MaxNativeAdLoader(reportOrNativeAd.nativeAdUnitId, this.itemView.getContext());
        MaxNativeAdViewBinder build = new MaxNativeAdViewBinder.Builder(LayoutInflater.from(this.itemView.getContext()).inflate(R.layout.item_native_ad_raw, null)).setTitleTextViewId(R.id.title_text_view).setBodyTextViewId(R.id.body_text_view).setAdvertiserTextViewId(R.id.advertiser_textView).setIconImageViewId(R.id.icon_image_view).setMediaContentViewGroupId(R.id.media_view_container).setCallToActionButtonId(R.id.cta_button).build();
        MaxNativeAdView maxNativeAdView = new MaxNativeAdView(build, this.itemView.getContext());
        // The listener receives both this holder and the loader, so it can destroy the old ad with
        // the loader that made the new one.
        maxNativeAdLoader.setNativeAdListener(new NativeAdLoadListener(this, maxNativeAdLoader, 0));
        maxNativeAdLoader.loadAd(maxNativeAdView);
    }
}
