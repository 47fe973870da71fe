package app.callbacks;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * A click on a view acts on target; kind 8 (the editor's paste offer) dismisses the Snackbar that
 * target holds.
 */
public final class ViewActionListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ViewActionListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ((Snackbar) this.target).dismiss();
    }
}
