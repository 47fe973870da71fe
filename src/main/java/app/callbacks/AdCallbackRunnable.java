/*
 * Defers one of four callbacks behind Runnable, keeping an untyped target, an untyped argument and
 * a boolean flag. run casts target and argument to whatever its branch needs, so kind and the
 * stored objects must agree or a ClassCastException follows.
 */
package app.callbacks;

import com.applovin.impl.t2_2;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRequestListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.inmobi.media.Di;
import com.inmobi.media.ji;
import com.inmobi.media.ki;

public final class AdCallbackRunnable implements Runnable {
	public final int kind;
	public final boolean flag;
	public final Object target;
	public final Object argument;

	/**
	 * Fixes kind to 1, so run always takes the g0_2.a branch with this target, flag and runnable.
	 */
	public AdCallbackRunnable(com.applovin.impl.g0_2 target, boolean flag, Runnable argument) {
		this.kind = 1;
		this.target = target;
		this.flag = flag;
		this.argument = argument;
	}

	@Override
	public final void run() {
		switch (this.kind) {
			case 0:
				ji.a((ki) this.target, (Di) this.argument, this.flag);
				break;
			case 1:
				com.applovin.impl.g0_2.a((com.applovin.impl.g0_2) this.target, this.flag, (Runnable) this.argument);
				break;
			case 2:
				t2_2.p(this.flag, (MaxAdRequestListener) this.target, (String) this.argument);
				break;
			default:
				t2_2.t(this.flag, (MaxAdRevenueListener) this.target, (MaxAd) this.argument);
				break;
		}
	}

	/**
	 * The caller picks kind here, and kinds 2, 3 and higher are reached only through this
	 * constructor; every value above 2 takes the t2_2.t branch.
	 */
	public AdCallbackRunnable(int kind, Object obj, Object obj2, boolean flag) {
		this.kind = kind;
		this.flag = flag;
		this.target = obj;
		this.argument = obj2;
	}

	public AdCallbackRunnable(ki target, Di argument, boolean flag) {
		this.kind = 0;
		this.target = target;
		this.argument = argument;
		this.flag = flag;
	}
}
