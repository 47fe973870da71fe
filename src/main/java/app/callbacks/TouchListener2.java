/*
 * Sends each touch event, with its view, to one of four static Q5 methods picked by kind: 0 goes
 * to d, 1 to a, 2 to b and any other value to c. The returned value becomes onTouch's consumed
 * flag. When it is true, Android skips the view's own onTouchEvent.
 */
package app.callbacks;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.Q5;

public final class TouchListener2 implements View.OnTouchListener {
    public final int kind;
    public final Q5 membersProvider;

    public TouchListener2(Q5 q5, int i) {
        this.kind = i;
        this.membersProvider = q5;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 0:
                return Q5.d(this.membersProvider, view, motionEvent);
            case 1:
                return Q5.a(this.membersProvider, view, motionEvent);
            case 2:
                return Q5.b(this.membersProvider, view, motionEvent);
            default:
                return Q5.c(this.membersProvider, view, motionEvent);
        }
    }
}
