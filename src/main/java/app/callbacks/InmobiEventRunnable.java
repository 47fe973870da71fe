/*
 * Defers an l1_2 static call that takes a ci callback: kind 0 calls l1_2.a, and any other kind
 * calls l1_2.b, both with the stored owner and callback.
 */
package app.callbacks;

import com.inmobi.media.ci;

public final class InmobiEventRunnable implements Runnable {
	public final int kind;
	public final com.inmobi.media.l1_2 owner;
	public final ci callback;

	public InmobiEventRunnable(com.inmobi.media.l1_2 owner, ci callback, int kind) {
		this.kind = kind;
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public final void run() {
		switch (this.kind) {
			case 0:
				com.inmobi.media.l1_2.a(this.owner, this.callback);
				break;
			default:
				com.inmobi.media.l1_2.b(this.owner, this.callback);
				break;
		}
	}
}
