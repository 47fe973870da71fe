package app.backuprestore.ui;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.internal.measurement.q0_2;

import java.util.Locale;

import analytics.Analytics;
import app.backup.DraftItem;
import app.callbacks.CallbackDispatcher;
import events.AnalyticsEvent;

import nortero.details.main.R;
import nortero.details.main.feature.backuprestore.BackupRestoreSettingsActivity;

/**
 * index 0 changes account and any other value signs out. Event names are built from the provider
 * name.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final int index;
    public final DraftItem accountProvider;
    public final Dialog dialog;
    public final BackupRestoreSettingsActivity activity;

    public DialogClickListener(DraftItem draftItem, Dialog dialog, BackupRestoreSettingsActivity backupRestoreSettingsActivity, int i) {
        this.index = i;
        this.accountProvider = draftItem;
        this.dialog = dialog;
        this.activity = backupRestoreSettingsActivity;
    }

    @Override
    public final void onClick(View view) {
        String lowerCase;
        DraftItem draftItem = this.accountProvider;
        BackupRestoreSettingsActivity backupRestoreSettingsActivity = this.activity;
        Dialog dialog = this.dialog;
        switch (this.index) {
            case 0: {
                int marker = BackupRestoreSettingsActivity.initMarker;
                // Locale.ROOT keeps the lowercasing independent of device locale. For example, a
                // provider named "Abc" logs "change_abc_account_settings".
                lowerCase = draftItem.getProviderName().toLowerCase(Locale.ROOT);
                lowerCase.getClass();
                StringBuilder stringBuilder = new StringBuilder("change_");
                stringBuilder.append(lowerCase);
                stringBuilder.append("_account_settings");
                Analytics.logEvent(new AnalyticsEvent(stringBuilder.toString()), null);
                // The chooser dialog closes before sign-in starts.
                dialog.dismiss();
                draftItem.signIn(backupRestoreSettingsActivity);
                return;
            }
            default: {
                int marker = BackupRestoreSettingsActivity.initMarker;
                lowerCase = draftItem.getProviderName().toLowerCase(Locale.ROOT);
                lowerCase.getClass();
                StringBuilder stringBuilder2 = new StringBuilder("signout_");
                stringBuilder2.append(lowerCase);
                stringBuilder2.append("_account_settings");
                Analytics.logEvent(new AnalyticsEvent(stringBuilder2.toString()), null);
                dialog.dismiss();
                String string = backupRestoreSettingsActivity.getString(R.string.logout_msg);
                string.getClass();
                AlertDialog.Builder builder = new AlertDialog.Builder(backupRestoreSettingsActivity);
                q0_2 binding = q0_2.t(LayoutInflater.from(backupRestoreSettingsActivity));
                ((TextView) binding.c).setText(string);
                ConstraintLayout constraintLayout = (ConstraintLayout) binding.b;
                AlertController.AlertParams alertParams = builder.a;
                alertParams.t = constraintLayout;
                alertParams.n = false;
                // Stored on the activity so BackupRestoreSettingsAction case 2 can dismiss it.
                backupRestoreSettingsActivity.progressDialog = builder.h();
                // Action 2 passed here dismisses progressDialog and shows the logout failure
                // toast.
                draftItem.signInForBackup(backupRestoreSettingsActivity, new CallbackDispatcher(13, backupRestoreSettingsActivity, draftItem), new BackupRestoreSettingsAction(backupRestoreSettingsActivity, 2));
                return;
            }
        }
    }
}
