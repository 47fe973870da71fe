/*
 * Dismisses a dialog when the back key is pressed (keyCode 4, KeyEvent.KEYCODE_BACK). Indexes 0
 * and 1 behave the same way and let other keys through by returning false, while any other index
 * consumes every key.
 */
package app.backuprestore.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

public final class DialogKeyListener implements DialogInterface.OnKeyListener {
    public final int index;
    /**
     * This is the dialog that gets dismissed; it need not be the same object as the
     * DialogInterface passed to onKey.
     */
    public final Dialog dialog;

    public DialogKeyListener(Dialog dialog, int i) {
        this.index = i;
        this.dialog = dialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        Dialog dialog = this.dialog;
        switch (this.index) {
            case 0: {
                // Returning false leaves non-back keys to the dialog's normal handling.
                if (keyCode != 4) {
                    return false;
                }
                dialog.dismiss();
                return true;
            }
            case 1: {
                if (keyCode != 4) {
                    return false;
                }
                dialog.dismiss();
                return true;
            }
            default: {
                if (keyCode == 4) {
                    dialog.dismiss();
                }
                // Every key event is consumed here, not only back.
                return true;
            }
        }
    }
}
