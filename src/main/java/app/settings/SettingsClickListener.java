/*
 * One click listener class serves several settings rows, with the action code fixed at
 * construction. Codes 0, 2, 3 and 4 open a settings or premium screen only while the fragment is
 * added, and code 0 also logs a purchase analytics event first. Code 1 does nothing. Any other
 * code logs a feedback event and opens a web form through a VIEW intent, showing a toast if no app
 * can handle it. Every launch goes through startActivityLogged, which logs each call before
 * starting the activity.
 */
package app.settings;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.safedk.android.utils.Logger;

import analytics.Analytics;
import events.PreferenceChangeEvent;
import nortero.details.main.feature.backuprestore.BackupRestoreSettingsActivity;
import nortero.details.main.feature.settings.FontSettingsActivity;
import nortero.details.main.feature.theme.ThemeSelectorActivity;
import nortero.details.main.premium.PremiumActivity;

public final class SettingsClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; any value outside 0 to 4, including negatives, falls through
     * to the feedback branch.
     */
    public final int action;
    public final SettingsFlowFragment fragment;

    public SettingsClickListener(SettingsFlowFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        Fragment fragment = this.fragment;
        switch (action) {
            case 0:
                // The event is logged before the isAdded check, so it is recorded even when no
                // screen opens.
                Analytics.logEvent(new PreferenceChangeEvent("settings_buy_premium"), null);
                // Navigation happens only when the fragment is added. Otherwise the click does
                // nothing further.
                if (fragment.isAdded()) {
                    startActivityLogged(fragment, new Intent(fragment.getActivity(), PremiumActivity.class));
                }
                return;
            case 1:
                // The consent sheet (ConsentDialogFragment) is left out of the build: the ads
                // stand-in never reports that consent applies, so this card is never shown.
                return;
            case 2:
                if (fragment.isAdded()) {
                    // This action takes its context from requireActivity(), while the others use
                    // getActivity().
                    FragmentActivity activity = fragment.requireActivity();
                    startActivityLogged(fragment, new Intent(activity, ThemeSelectorActivity.class));
                }
                return;
            case 3:
                if (fragment.isAdded()) {
                    startActivityLogged(fragment, new Intent(fragment.getActivity(), FontSettingsActivity.class));
                }
                return;
            case 4:
                if (fragment.isAdded()) {
                    // requireContext would throw if the fragment were detached, so the isAdded
                    // check also keeps this call from failing.
                    startActivityLogged(fragment, new Intent(fragment.requireContext(), BackupRestoreSettingsActivity.class));
                }
                return;
            default:
                // This branch has no isAdded check, so its requireContext call in the catch needs
                // the fragment to be attached.
                Analytics.logEvent(new PreferenceChangeEvent("settings_submit_feedback"), null);
                // startActivity throws ActivityNotFoundException when nothing on the device
                // resolves the VIEW intent for this URL, and the catch turns that into a
                // user-visible message.
                try {
                    startActivityLogged(fragment,
                            new Intent("android.intent.action.VIEW", Uri.parse("https://feedback.example/form")));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(fragment.requireContext(), "No application can handle this request. Please install a web browser", Toast.LENGTH_LONG)
                            .show();
                    e.printStackTrace();
                }
                return;
        }
    }

    // Logs the call before starting the activity; a null intent is ignored.
    public static void startActivityLogged(Fragment fragment, Intent intent) {
        // The log line is written before the null check, so even an ignored null intent is logged.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        fragment.startActivity(intent);
    }
}
