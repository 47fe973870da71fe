/*
 * Logs an analytics event when the update-warning dialog is cancelled, then passes the
 * cancellation to the editor fragment through onUpdateCancelled.
 */
package app.editor2;

import android.content.DialogInterface;

import analytics.Analytics;
import events.PreferenceChangeEvent;

public final class CancelListener implements DialogInterface.OnCancelListener {
    public final EditorFragment fragment;

    public CancelListener(EditorFragment editorFragment) {
        this.fragment = editorFragment;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        Analytics.logEvent(new PreferenceChangeEvent("update_warning_dialog_cancel"), null);
        // The fragment is notified only after the event has been logged.
        this.fragment.onUpdateCancelled();
    }
}
