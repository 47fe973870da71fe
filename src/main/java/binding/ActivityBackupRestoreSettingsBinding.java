/*
 * Holds direct references to the views of the backup and restore settings screen. inflate builds
 * the layout with no parent, and the private constructor fills each public field by searching the
 * root once, so later code reads the fields instead of calling findViewById again.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import com.applovin.mediation.ads.MaxAdView;
import nortero.details.main.R;

/** The backup and restore settings screen. */
public final class ActivityBackupRestoreSettingsBinding implements ViewBinding {
    /**
     * The inflated layout's top view: every other field is found beneath it, and getRoot hands it
     * back.
     */
    @NonNull private final LinearLayout rootView;
    @NonNull public final Toolbar toolbar;
    @NonNull public final ProgressBar progressBar;
    @NonNull public final TextView tvDriveAccount;
    @NonNull public final TextView tvDropboxAccount;
    @NonNull public final LinearLayout llAutoBackup;
    @NonNull public final SwitchCompat autoBackupSwitch;
    @NonNull public final LinearLayout llAutoBackupDropbox;
    @NonNull public final SwitchCompat dropboxSwitch;
    @NonNull public final TextView tvCloudBackup;
    @NonNull public final TextView tvCloudRestore;
    @NonNull public final TextView tvSeePlans;
    @NonNull public final TextView tvLocalBackup;
    @NonNull public final TextView tvLocalRestore;
    @NonNull public final FrameLayout adContainer;
    @NonNull public final MaxAdView adView;

    private ActivityBackupRestoreSettingsBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        // findViewById searches the whole tree under the root, so these views may sit at any
        // depth; an ID absent from the layout leaves its field null instead of failing here.
        toolbar = rootView.findViewById(R.id.toolbar);
        progressBar = rootView.findViewById(R.id.progressBar);
        tvDriveAccount = rootView.findViewById(R.id.tvDriveAccount);
        tvDropboxAccount = rootView.findViewById(R.id.tvDropboxAccount);
        llAutoBackup = rootView.findViewById(R.id.llAutoBackup);
        autoBackupSwitch = rootView.findViewById(R.id.autoBackupSwitch);
        llAutoBackupDropbox = rootView.findViewById(R.id.llAutoBackupDropbox);
        dropboxSwitch = rootView.findViewById(R.id.dropboxSwitch);
        tvCloudBackup = rootView.findViewById(R.id.tvCloudBackup);
        tvCloudRestore = rootView.findViewById(R.id.tvCloudRestore);
        tvSeePlans = rootView.findViewById(R.id.tvSeePlans);
        tvLocalBackup = rootView.findViewById(R.id.tvLocalBackup);
        tvLocalRestore = rootView.findViewById(R.id.tvLocalRestore);
        adContainer = rootView.findViewById(R.id.adContainer);
        adView = rootView.findViewById(R.id.adView);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBackupRestoreSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the inflater returns the layout's own top
        // view unattached and drops its layout parameters; the cast throws ClassCastException if
        // that top view is not a LinearLayout.
        View root = inflater.inflate(R.layout.activity_backup_restore_settings, null, false);
        return new ActivityBackupRestoreSettingsBinding((LinearLayout) root);
    }
}
