// Stand-in for the AppLovin SDK (ads are not served here): its configuration says consent does not apply.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    private static final AppLovinSdk INSTANCE = new AppLovinSdk();

    private final AppLovinSdkConfiguration configuration =
            () -> AppLovinSdkConfiguration.ConsentDialogState.DOES_NOT_APPLY;

    public static AppLovinSdk getInstance(Context context) {
        return INSTANCE;
    }

    public AppLovinSdkConfiguration getConfiguration() {
        return configuration;
    }
}
