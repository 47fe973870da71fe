/*
 * Defers a call into ji with a ko owner, a Di request, a ki collector and a ci callback. run calls
 * ji.a when kind is 0 and ji.b for every other kind, passing all four objects unchanged.
 */
package app.callbacks;

import com.inmobi.media.Di;
import com.inmobi.media.ci;
import com.inmobi.media.ji;
import com.inmobi.media.ki;
import com.inmobi.media.ko;

public final class ConfigRunnable implements Runnable {
	public final int kind;
	public final ko owner;
	public final Di request;
	public final ki adCollector;
	public final ci callback;

	public ConfigRunnable(ko owner, Di request, ki adCollector, ci callback, int kind) {
		this.kind = kind;
		this.owner = owner;
		this.request = request;
		this.adCollector = adCollector;
		this.callback = callback;
	}

	@Override
	public final void run() {
		switch (this.kind) {
			case 0:
				ji.a(this.owner, this.request, this.adCollector, this.callback);
				break;
			default:
				ji.b(this.owner, this.request, this.adCollector, this.callback);
				break;
		}
	}
}
