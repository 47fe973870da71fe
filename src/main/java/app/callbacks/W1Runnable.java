/*
 * Defers a W1 call that carries ad metadata: kind 0 calls W1.b and any other kind calls W1.a, both
 * with the stored owner and AdMetaInfo.
 */
package app.callbacks;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.W1;

public final class W1Runnable implements Runnable {
	public final int kind;
	public final W1 owner;
	public final AdMetaInfo info;

	public W1Runnable(W1 w1, AdMetaInfo adMetaInfo, int kind) {
		this.kind = kind;
		this.owner = w1;
		this.info = adMetaInfo;
	}

	@Override
	public final void run() {
		switch (this.kind) {
			case 0:
				W1.b(this.owner, this.info);
				break;
			default:
				W1.a(this.owner, this.info);
				break;
		}
	}
}
