/*
 * Reports a failed initialisation: run() turns the stored Throwable into an error InitResult and
 * passes it to the stored listener.
 */
package com.facebook.ads.internal.dynamicloading;

import com.facebook.ads.AudienceNetworkAds;

public final class e implements Runnable {
  public final AudienceNetworkAds.InitListener a;
  public final Throwable b;

  public final void run() {
    // The result is built inside run(), so it is created on whichever thread runs this.
    AudienceNetworkAds.InitResult result = DynamicLoaderFactory.createErrorInitResult(this.b);
    this.a.onInitialized(result);
  }

  public e(
            final AudienceNetworkAds.InitListener initListener,
            final Throwable throwable
        ) {
    this.a = initListener;
    this.b = throwable;
  }
}
