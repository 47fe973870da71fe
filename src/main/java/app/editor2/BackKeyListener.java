/*
 * Intercepts key events on a dialog so that the Back key hides it through the fragment's
 * hideDialog, using the view stored at construction, instead of the dialog handling Back itself.
 */
package app.editor2;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public final ContextSourceLb fragment;
    public final View view;

    public BackKeyListener(ContextSourceLb contextSourceLb, View view) {
        this.fragment = contextSourceLb;
        this.view = view;
    }

    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        ContextSourceLb contextSourceLb = this.fragment;
        View view = this.view;
        // 4 is KEYCODE_BACK
        if (i != 4) {
            // Any other key returns false, so the dialog processes it normally.
            return false;
        }
        contextSourceLb.hideDialog(view, dialogInterface);
        // Returning true consumes Back so the dialog does not cancel itself, and the fragment's
        // hide path does the dismissal.
        return true;
    }
}
