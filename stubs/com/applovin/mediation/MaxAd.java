// Stand-in for the AppLovin MAX ad (ads are not served here): the stand-in loaders never produce one.
package com.applovin.mediation;

public interface MaxAd {
}
