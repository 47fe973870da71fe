/*
 * Routes a view click to one of two static methods on ae, picked by the kind fixed at
 * construction. Kind 0 calls ae.a and every other kind calls ae.b, each with the adapter and the
 * clicked view.
 */
package app.callbacks;

import android.view.View;

import com.inmobi.media.ae;

public final class ClickDispatcher2 implements View.OnClickListener {
    public final int kind;
    public final ae adapter;

    public ClickDispatcher2(ae adapter, int kind) {
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                ae.a(adapter, view);
                return;
            }
            default: {
                ae.b(adapter, view);
                return;
            }
        }
    }
}
