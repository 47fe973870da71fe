/*
 * Defers one of a2_2's static calls on a stored instance behind Runnable: run maps kind 0 to f, 1
 * to d, 2 to a, 3 to c, and any other value to b.
 */
package app.callbacks;

public final class A2Runnable implements Runnable {
	public final int kind;
	public final com.inmobi.media.a2_2 owner;

	public A2Runnable(com.inmobi.media.a2_2 owner, int kind) {
		this.kind = kind;
		this.owner = owner;
	}

	@Override
	public final void run() {
		switch (this.kind) {
			case 0:
				com.inmobi.media.a2_2.f(this.owner);
				break;
			case 1:
				com.inmobi.media.a2_2.d(this.owner);
				break;
			case 2:
				com.inmobi.media.a2_2.a(this.owner);
				break;
			case 3:
				com.inmobi.media.a2_2.c(this.owner);
				break;
			default:
				com.inmobi.media.a2_2.b(this.owner);
				break;
		}
	}
}
