/*
 * Resolves ad consent when run from a coroutine: a stored "true" or "false" string is applied to
 * AppLovin's privacy settings, while an absent string falls back to the SDK's consent dialog
 * state, showing a consent dialog fragment only when that state is APPLIES. Every path except
 * showing the dialog ends by calling MainActivity.onConsentResolved directly.
 */
package app.ui2;

import androidx.fragment.app.FragmentManager;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdkConfiguration;

import actions.ActivityAction;

import app.consent.ConsentDialogFragment;

import functions.BiContentSlot;

import app.images.Unit;

import support.ReactiveFlow;

import concurrent.CoroutineScope;

import continuation.Continuation2;

import nortero.details.main.feature.main.MainActivity;

import lambdas.ContinuationImpl;

public final class ConsentDialogTask extends ContinuationImpl
        implements BiContentSlot {
    public final String consentValue;
    public final AppLovinSdkConfiguration configuration;
    public final MainActivity activity;

    public ConsentDialogTask(String consent, AppLovinSdkConfiguration config, MainActivity activity, Continuation2 $completion) {
        super(2, $completion);
      this.consentValue=consent;
        this.configuration = config;
        this.activity = activity;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 $completion) {
        AppLovinSdkConfiguration configuration = this.configuration;
        MainActivity activity = this.activity;
        Continuation2 task = new ConsentDialogTask(this.consentValue, configuration, activity, $completion);
        return task;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Runs the body at once on a fresh copy; p1 must be a CoroutineScope or the cast throws
        // ClassCastException.
        ConsentDialogTask task = (ConsentDialogTask) this.create((CoroutineScope) p1, (Continuation2) p2);
        task.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ReactiveFlow.throwOnFailure($result);
        // Null and empty are treated alike; any non-empty text other than "true" or "false"
        // changes no setting but still resolves consent.
        if (this.consentValue != null && consentValue.length() != 0) {
            if (this.consentValue.equals("true")) {
                AppLovinPrivacySettings.setHasUserConsent(true, this.activity);
            } else if (this.consentValue.equals("false")) {
                AppLovinPrivacySettings.setHasUserConsent(false, this.activity);
            }

            MainActivity.onConsentResolved(this.activity);
        } else {
            AppLovinSdkConfiguration.ConsentDialogState consentDialogState = this.configuration.getConsentDialogState();
            if (consentDialogState == AppLovinSdkConfiguration.ConsentDialogState.APPLIES) {
                ConsentDialogFragment fragment = new ConsentDialogFragment();
                fragment.consentCallback = new ActivityAction(activity, 1);

                FragmentManager manager = this.activity.getSupportFragmentManager();
                // Throws NullPointerException before showing the dialog if the manager is null.
                manager.getClass();
                fragment.show(manager, ConsentDialogFragment.class.getName());
            } else {
                MainActivity.onConsentResolved(this.activity);
            }
        }

        return Unit.INSTANCE;
    }
}
