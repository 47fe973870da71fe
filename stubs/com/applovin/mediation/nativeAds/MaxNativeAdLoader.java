// Stand-in for the AppLovin MAX native ad loader (ads are not served here): it never loads an ad.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import com.applovin.mediation.MaxAd;

public class MaxNativeAdLoader {
    public MaxNativeAdLoader(String adUnitId, Context context) {
    }

    public void loadAd() {
    }

    public void destroy(MaxAd ad) {
    }
}
