// Stand-in for the AppLovin SDK configuration (ads are not served here): the consent dialog state only.
package com.applovin.sdk;

public interface AppLovinSdkConfiguration {
    ConsentDialogState getConsentDialogState();

    enum ConsentDialogState {
        APPLIES,
        DOES_NOT_APPLY
    }
}
