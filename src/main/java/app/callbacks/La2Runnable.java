/*
 * Defers an la_2 call that carries ad metadata: kind 0 calls la_2.b and any other kind calls
 * la_2.a, both with the stored owner and AdMetaInfo.
 */
package app.callbacks;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.la_2;

public final class La2Runnable implements Runnable {
	public final int kind;
	public final la_2 owner;
	public final AdMetaInfo info;

	public La2Runnable(la_2 owner, AdMetaInfo adMetaInfo, int kind) {
		this.kind = kind;
		this.owner = owner;
		this.info = adMetaInfo;
	}

	@Override
	public final void run() {
		switch (this.kind) {
			case 0:
				la_2.b(this.owner, this.info);
				break;
			default:
				la_2.a(this.owner, this.info);
				break;
		}
	}
}
