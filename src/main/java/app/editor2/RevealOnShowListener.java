/*
 * Animates a dialog in when it is shown. Its dialogView grows in a circular reveal from the
 * fragment's stored reveal centre, and the edit field given at construction then receives focus.
 */
package app.editor2;

import android.animation.Animator;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;

import nortero.details.main.R;

public final class RevealOnShowListener implements DialogInterface.OnShowListener {
    public final ContextSourceLb fragment;
    public final View view;
    public final AppCompatEditText editText;

    public RevealOnShowListener(ContextSourceLb contextSourceLb, View view, AppCompatEditText appCompatEditText) {
        this.fragment = contextSourceLb;
        this.view = view;
        this.editText = appCompatEditText;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        ContextSourceLb contextSourceLb = this.fragment;
        View view = this.view;
        AppCompatEditText appCompatEditText = this.editText;
        ViewGroup findViewById = view.findViewById(R.id.dialogView);
        // The final radius is the longer side of the view, e.g. 600 by 400 pixels gives 600; the
        // circle grows from 0 to that radius over 300 ms.
        int max = Math.max(findViewById.getWidth(), findViewById.getHeight());
        // revealCenterX and revealCenterY are read from the fragment and are taken as coordinates
        // within dialogView, the view being revealed.
        Animator createCircularReveal = ViewAnimationUtils.createCircularReveal(findViewById, contextSourceLb.revealCenterX, contextSourceLb.revealCenterY, 0.0f, max);
        // 0 is View.VISIBLE. The view is made visible before the animator starts, so the growing
        // circle is what shows from the first frame.
        findViewById.setVisibility(0);
        createCircularReveal.setDuration(300L);
        createCircularReveal.start();
        // Focus is requested in a posted runnable, so it runs after the current show callback has
        // returned on the UI thread.
        appCompatEditText.post(appCompatEditText::requestFocus);
    }
}
