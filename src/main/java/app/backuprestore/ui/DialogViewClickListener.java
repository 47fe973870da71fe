/*
 * Handles a button click inside a dialog using two untyped payload objects, which are cast
 * according to kind.
 */
package app.backuprestore.ui;

import android.app.Dialog;
import android.view.View;

import analytics.Analytics;
import events.PreferenceChangeEvent;
import app.backup.RemoteBackupRestoreAgent;
import kotlin.jvm.functions.Function1;
import app.editor2.ContextSourceLb;

public final class DialogViewClickListener implements View.OnClickListener {
	public final int kind;
	public final Object first;
	public final Object second;
	public final Dialog dialog;

	public DialogViewClickListener(Object first, Object second, Dialog dialog, int kind) {
		this.kind = kind;
		this.first = first;
		this.second = second;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		Dialog d = dialog;
		// Kind 0 expects a Function1 callback and a cloud provider; every other kind expects a
		// ContextSourceLb and a View.
		switch (kind) {
			// Any kind other than 0 ends up here. This branch logs the close event and hands the
			// view and the dialog to the ContextSourceLb; the dialog is not dismissed here.
			default:
				ContextSourceLb lb = (ContextSourceLb) first;
				View view2 = (View) second;
				Analytics.logEvent(new PreferenceChangeEvent("note_add_dialog_close"), null);
				lb.onAddDialogClose(view2, d);
				return;
			case 0:
				Function1 callback1 = (Function1) first;
				RemoteBackupRestoreAgent item = (RemoteBackupRestoreAgent) second;
				// The callback gets the chosen provider while the dialog is still showing, and the
				// dialog is dismissed only after the callback returns.
				callback1.invoke(item);
				d.dismiss();
				return;
		}
	}
}
