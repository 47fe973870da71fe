/*
 * Exposes an l1_2 static call through h9.a_2: invoke returns l1_2.d for kind 0, l1_2.e for kind 1
 * and l1_2.a for any other kind, each called on the stored owner.
 */
package app.callbacks;

public final class L1Supplier implements h9.a_2 {
	public final int kind;
	public final com.inmobi.media.l1_2 owner;

	public L1Supplier(com.inmobi.media.l1_2 owner, int kind) {
		this.kind = kind;
		this.owner = owner;
	}

	@Override
	public final Object invoke() {
		switch (this.kind) {
			case 0:
				return com.inmobi.media.l1_2.d(this.owner);
			case 1:
				return com.inmobi.media.l1_2.e(this.owner);
			default:
				return com.inmobi.media.l1_2.a(this.owner);
		}
	}
}
