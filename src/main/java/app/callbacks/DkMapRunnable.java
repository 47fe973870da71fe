/*
 * Defers one of two static Dk calls on a stored Dk and map. Selector 0 runs Dk.a, and any other
 * value runs Dk.b, each with the same pair.
 */
package app.callbacks;

import com.inmobi.media.Dk;

import java.util.HashMap;
import java.util.Map;

public final class DkMapRunnable implements Runnable {
    public final int index;
    public final Dk source;
    public final Map map;

    /**
     * The constructor requires a HashMap, but the field keeps it only as a Map.
     */
    public DkMapRunnable(Dk dk, HashMap hashMap, int index) {
        this.index = index;
        this.source = dk;
        this.map = hashMap;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0:
                Dk.a(this.source, this.map);
                return;
            default:
                Dk.b(this.source, this.map);
                return;
        }
    }
}
