/*
 * Carries an AdMetaInfo and an e2 target so the call can be run later as a Runnable. When run,
 * mode 0 passes both to e2.a and any other mode passes them to e2.b.
 */
package app.callbacks;

import com.inmobi.ads.AdMetaInfo;

public final class AdMetaRunnable implements Runnable {
    public final int mode;
    public final AdMetaInfo metaInfo;
    public final com.inmobi.media.e2 target;

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                com.inmobi.media.e2.a(this.target, this.metaInfo);
                return;
            default:
                com.inmobi.media.e2.b(this.target, this.metaInfo);
                return;
        }
    }

    public AdMetaRunnable(com.inmobi.media.e2 owner, AdMetaInfo adMetaInfo, int i) {
        this.mode = i;
        this.target = owner;
        this.metaInfo = adMetaInfo;
    }
}
