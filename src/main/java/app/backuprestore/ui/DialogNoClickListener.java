/*
 * Handles the negative button of several confirmation dialogs. The kind chosen at construction
 * decides which analytics event, if any, is logged, and the dialog is then dismissed in every
 * case. Kinds 1 and 7 only dismiss, while kinds 0 and 2 to 6 each log a fixed event name.
 */
package app.backuprestore.ui;

import android.content.DialogInterface;

import analytics.Analytics;
import events.PreferenceChangeEvent;

public final class DialogNoClickListener implements DialogInterface.OnClickListener {
	public final int kind;

	public DialogNoClickListener(int kind) { this.kind = kind; }

	@Override
	public final void onClick(DialogInterface di, int i) {
		DialogInterface d = di;
		switch (kind) {
			case 0:
				Analytics.logEvent(new PreferenceChangeEvent("cloud_restore_warning_no_settings"), null);
				// The event is logged before the dialog is dismissed, the same order used in each
				// logging branch.
				d.dismiss();
				return;
			case 1: d.dismiss();
				return;
			case 2: Analytics.logEvent(new PreferenceChangeEvent("clear_no"), null);
				d.dismiss();
				return;
			case 3: Analytics.logEvent(new PreferenceChangeEvent("update_warning_dialog_no"), null);
				d.dismiss();
				return;
			case 4: Analytics.logEvent(new PreferenceChangeEvent("draft_history_delete_warning_no"), null);
				d.dismiss();
				return;
			case 5: Analytics.logEvent(new PreferenceChangeEvent("draft_delete_warning_no"), null);
				d.dismiss();
				return;
			case 6: Analytics.logEvent(new PreferenceChangeEvent("note_delete_warning_no"), null);
				d.dismiss();
				return;
			case 7: d.dismiss();
				return;
			// Every kind above 7, and any negative kind, logs the auto-backup "connect later"
			// event and still dismisses the dialog.
			default:
				Analytics.logEvent(new PreferenceChangeEvent("autoback_edu_connect_later"), null);
				d.dismiss();
				return;
		}
	}
}
