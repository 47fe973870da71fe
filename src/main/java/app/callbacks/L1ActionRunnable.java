/*
 * Defers a one-argument l1_2 static call on the stored owner: kind 0 runs l1_2.b, and any other
 * kind runs l1_2.c.
 */
package app.callbacks;

public final class L1ActionRunnable implements Runnable {
	public final int kind;
	public final com.inmobi.media.l1_2 owner;

	public L1ActionRunnable(com.inmobi.media.l1_2 owner, int kind) {
		this.kind = kind;
		this.owner = owner;
	}

	@Override
	public final void run() {
		switch (this.kind) {
			case 0:
				com.inmobi.media.l1_2.b(this.owner);
				break;
			default:
				com.inmobi.media.l1_2.c(this.owner);
				break;
		}
	}
}
