/*
 * Finishes a dialog's hide animation. When the animator ends, it clears the fragment's
 * currentDialog reference, dismisses the dialog and makes the given view invisible.
 */
package app.editor2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.DialogInterface;
import android.view.View;

public final class HideAnimatorListener extends AnimatorListenerAdapter {
    public final ContextSourceLb fragment;
    public final DialogInterface dialog;
    public final View view;

    public HideAnimatorListener(ContextSourceLb contextSourceLb, DialogInterface dialogInterface, View view) {
        this.fragment = contextSourceLb;
        this.dialog = dialogInterface;
        this.view = view;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        ContextSourceLb contextSourceLb = this.fragment;
        DialogInterface dialogInterface = this.dialog;
        View view = this.view;
        super.onAnimationEnd(animator);
        // Resetting currentDialog when the animation ends, not when it starts, keeps the dialog
        // registered as current while it is still animating out.
        contextSourceLb.currentDialog = null;
        dialogInterface.dismiss();
        // 4 is View.INVISIBLE: the view stops drawing but keeps its layout space, unlike GONE.
        view.setVisibility(4);
    }
}
