/*
 * Handles the positive button of several dialogs, with kind deciding how the untyped target is
 * cast and used. Kind 0 logs an event, runs a Function0 and dismisses the dialog. Kind 1 hands the
 * dialog to an EditNoteDialogFragment, and any other kind opens the backup settings screen from a
 * PremiumActivity.
 */
package app.backuprestore.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.safedk.android.utils.Logger;

import analytics.Analytics;
import app.editor.EditNoteDialogFragment;
import events.PreferenceChangeEvent;
import kotlin.jvm.functions.Function0;
import nortero.details.main.feature.backuprestore.BackupRestoreSettingsActivity;
import nortero.details.main.premium.PremiumActivity;

public final class DialogYesClickListener implements DialogInterface.OnClickListener {
	public final int kind;
	public final Object target;

	public DialogYesClickListener(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onClick(DialogInterface di, int i) {
		DialogInterface d = di;
		switch (kind) {
			case 0:
				Function0 action = (Function0) target;
				Analytics.logEvent(new PreferenceChangeEvent("cloud_restore_warning_yes_settings"), null);
				action.invoke();
				d.dismiss();
				return;
			// Unlike the other branches, dismissal is left to the fragment's cancel handler.
			case 1: ((EditNoteDialogFragment) target).onEditDialogCancel(d);
				return;
			default:
				PremiumActivity activity = (PremiumActivity) target;
				Analytics.logEvent(new PreferenceChangeEvent("autoback_edu_connect"), null);
				DialogInterface dialog = di;
				// The settings screen is started before the dialog is dismissed.
				startActivityLogged(activity, new Intent(activity, BackupRestoreSettingsActivity.class));
				dialog.dismiss();
				return;
		}
	}

	// Logs the call and skips a null intent.
	public static void startActivityLogged(Context context, Intent intent) {
		// The log line is written even when the intent is null, because the null check comes after
		// it.
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
		if (intent == null) {
			return;
		}
		context.startActivity(intent);
	}
}
