/*
 * Handles clicks on the folder selection screen and picks its action by the kind passed in. Kind 0
 * closes the screen with a slide animation. Every other kind opens PremiumActivity through
 * startActivitySafely.
 */
package app.folderselection;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.safedk.android.utils.Logger;

import nortero.details.main.R;
import nortero.details.main.feature.folders.FolderSelectionActivity;
import nortero.details.main.premium.PremiumActivity;

public final class FolderActionClickListener implements View.OnClickListener {
    public final int kind;
    public final FolderSelectionActivity activity;

    public FolderActionClickListener(FolderSelectionActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = kind;
        FolderSelectionActivity folderSelectionActivity = activity;
        switch (i) {
            case 0:
                folderSelectionActivity.finish();
                // This is called right after finish, so the screen closes with these slide
                // animations instead of the default transition.
                folderSelectionActivity.overridePendingTransition(R.anim.slide_from_top, R.anim.slide_in_top);
                return;
            default:
                Intent intent = new Intent(folderSelectionActivity, PremiumActivity.class);
                startActivitySafely(folderSelectionActivity, intent);
                return;
        }
    }

    /**
     * Logs the call first and then starts the activity. A null intent is still logged but starts
     * nothing.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
