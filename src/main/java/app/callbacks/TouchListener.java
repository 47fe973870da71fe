/*
 * One View.OnTouchListener serves four static handlers, and its only state is the selector.
 * Selector 0 uses Nh.a, 1 uses wc.a, 2 uses a2_2.K, and any other value uses adview.b_2.c. The
 * handler's boolean is returned as the consumed flag.
 */
package app.callbacks;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.Nh;
import com.inmobi.media.wc;

public final class TouchListener implements View.OnTouchListener {
    public final int index;

    public TouchListener(int index) {
        this.index = index;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.index) {
            case 0:
                return Nh.a(view, motionEvent);
            case 1:
                return wc.a(view, motionEvent);
            case 2:
                return com.applovin.impl.a2_2.K(view, motionEvent);
            default:
                return com.applovin.impl.adview.b_2.c(view, motionEvent);
        }
    }
}
