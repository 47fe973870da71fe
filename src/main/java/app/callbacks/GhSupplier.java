/*
 * Adapts Gh.a to the h9.a_2 interface, calling it with the stored Gh instance and flag on each
 * invoke.
 */
package app.callbacks;

import com.inmobi.media.Gh;

public final class GhSupplier implements h9.a_2 {
	public final Gh owner;
	public final boolean flag;

	public GhSupplier(Gh gh, boolean flag) {
		this.owner = gh;
		this.flag = flag;
	}

	@Override
	public final Object invoke() {
		return Gh.a(this.owner, this.flag);
	}
}
