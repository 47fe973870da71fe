/*
 * Hands each key event to Nh.a together with the stored ci and Nh, and returns its result.
 * View.OnKeyListener treats that result as whether the event was consumed.
 */
package app.callbacks;

import android.view.KeyEvent;
import android.view.View;

import com.inmobi.media.Nh;
import com.inmobi.media.ci;

public final class KeyListener implements View.OnKeyListener {
    public final ci listener;
    public final Nh handler;

    public KeyListener(ci listener, Nh handler) {
        this.listener = listener;
        this.handler = handler;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        return Nh.a(this.listener, this.handler, view, keyCode, keyEvent);
    }
}
