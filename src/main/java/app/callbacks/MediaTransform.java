/*
 * Implements Callback1 by passing the stored l1_2 and the incoming value to a static function
 * picked by the selector. Selectors 0 and 1 go to h1_2.a and j1_2.a with the value cast to W, and
 * anything else goes to l1_2.a with it cast to a6_2.
 */
package app.callbacks;

import com.inmobi.media.W;
import com.inmobi.media.a6_2;

import app.functions.Callback1;

public final class MediaTransform implements Callback1 {
    public final int index;
    public final com.inmobi.media.l1_2 source;

    public MediaTransform(com.inmobi.media.l1_2 source, int index) {
        this.index = index;
        this.source = source;
    }

    @Override
    public final Object invoke(Object value) {
        // An input of the wrong type for the chosen case throws ClassCastException before any call
        // is made.
        switch (this.index) {
            case 0:
                return com.inmobi.media.h1_2.a(this.source, (W) value);
            case 1:
                return com.inmobi.media.j1_2.a(this.source, (W) value);
            default:
                return com.inmobi.media.l1_2.a(this.source, (a6_2) value);
        }
    }
}
