/*
 * Takes a model id and starts that model's download through the view model. Where the platform
 * requires it, the notification permission is requested first.
 */
package ai.review.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.runtime.MutableState;
import androidx.core.content.ContextCompat;

import analytics.Analytics;
import events.PreferenceChangeEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PermissionRequestHandler implements Function1 {
    public final Context context;
    public final ManagedActivityResultLauncher permissionLauncher;
    public final MutableState pendingTopic;
    public final ModelViewModel viewModel;

    public PermissionRequestHandler(Context context, ModelViewModel viewModel, ManagedActivityResultLauncher permissionLauncher, MutableState pendingTopic) {
        this.context = context;
        this.viewModel = viewModel;
        this.permissionLauncher = permissionLauncher;
        this.pendingTopic = pendingTopic;
    }

    @Override
    public final Object invoke(Object value) {
        String str = (String) value;
        // Before API 33, posting notifications needs no runtime permission, so the download starts
        // at once. An event named from the id is logged; for example, id abc gives
        // ai_model_download_abc.
        if (Build.VERSION.SDK_INT < 33) {
            Analytics.logEvent(new PreferenceChangeEvent("ai_model_download_".concat(str)), null);
            this.viewModel.startModelDownload(str);
        } else if (ContextCompat.checkSelfPermission(this.context, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
            this.viewModel.startModelDownload(str);
        } else {
            // Remember the model and ask for the notification permission first.
            this.pendingTopic.setValue(str);
            // The download does not start on this path; pendingTopic is set before the launcher
            // runs, so the id is already stored when the permission result arrives.
            this.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
        }
        return Unit.INSTANCE;
    }
}
