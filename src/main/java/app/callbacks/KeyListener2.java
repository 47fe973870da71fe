/*
 * Hands every key event, with its view and key code, to wc.a along with the stored wc. The result
 * is returned as the consumed flag of onKey.
 */
package app.callbacks;

import android.view.KeyEvent;
import android.view.View;

import com.inmobi.media.wc;

public final class KeyListener2 implements View.OnKeyListener {
    public final wc wrapper;

    public KeyListener2(wc wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        return wc.a(this.wrapper, view, i, keyEvent);
    }
}
