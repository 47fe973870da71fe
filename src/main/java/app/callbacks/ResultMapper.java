/*
 * One-argument callback over a stored jh. Kind 0 casts the argument to Wg and any other kind casts
 * it to eh; each result goes to the matching overload of jh.a, and an argument of the wrong type
 * throws ClassCastException.
 */
package app.callbacks;

import com.inmobi.media.Wg;
import com.inmobi.media.eh;
import com.inmobi.media.jh;

import functions.Callback1;

public final class ResultMapper implements Callback1 {
    public final int kind;
    public final jh membersProvider;

    public ResultMapper(jh membersProvider, int i) {
        this.kind = i;
        this.membersProvider = membersProvider;
    }

    @Override
    public final Object invoke(Object obj) {
        if (this.kind != 0) {
            return jh.a(this.membersProvider, (eh) obj);
        }
        return jh.a(this.membersProvider, (Wg) obj);
    }
}
