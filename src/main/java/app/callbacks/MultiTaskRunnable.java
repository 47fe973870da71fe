/*
 * Packs a target, an argument and an int code so that one of eight unrelated callbacks can run
 * later as a Runnable. run casts target and argument to the types the chosen kind expects, so the
 * kind given to the constructor must match what it stores. Kinds 2 and 3 call into an
 * ActivityResultRegistry with code as the first argument, and every value above 6 reaches
 * MaxAdPlacer.b.
 */
package app.callbacks;

import android.content.Intent;
import android.content.IntentSender;

import androidx.activity.ComponentActivity$activityResultRegistry$1;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.profileinstaller.DeviceProfileWriter;

import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer;
import com.inmobi.media.ci;
import com.inmobi.media.ja_2;

import java.io.Serializable;
import java.util.Collection;
import java.util.concurrent.CopyOnWriteArraySet;

public final class MultiTaskRunnable implements java.lang.Runnable {
	public final int kind;
	public final Object argument;
	public final Object target;
	public final int code;

	/**
	 * Fixes kind to 1, so run calls ja_2.a with the ci argument, the ja_2 target and code.
	 */
	public MultiTaskRunnable(ci argument, ja_2 target, int code) {
		this.kind = 1;
		this.argument = argument;
		this.target = target;
		this.code = code;
	}

	@Override
	public final void run() {
		switch (this.kind) {
			case 0:
				com.inmobi.media.a2_2.a((com.inmobi.media.a2_2) this.target, (ci) this.argument, this.code);
				break;
			case 1:
				ja_2.a((ci) this.argument, (ja_2) this.target, this.code);
				break;
			case 2: {
				ActivityResultRegistry registry = (ComponentActivity$activityResultRegistry$1) this.target;
				ActivityResultContract.SynchronousResult synchronousResult = (ActivityResultContract.SynchronousResult) this.argument;
				// Only the synchronous result's a field is passed on, together with the request
				// code.
				Serializable value = synchronousResult.a;
				registry.a(this.code, value);
				break;
			}
			case 3: {
				ActivityResultRegistry registry = (ComponentActivity$activityResultRegistry$1) this.target;
				IntentSender.SendIntentException exception = (IntentSender.SendIntentException) this.argument;
				// The exception is wrapped in an Intent under the intent-sender-request action and
				// the send-intent-exception extra, then passed with 0 as the second argument, so a
				// receiver can read the exception back from that extra.
				Intent intent = new Intent()
						.setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
						.putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", exception);
				registry.b(this.code, 0, intent);
				break;
			}
			case 4:
				ListenerSet.a((CopyOnWriteArraySet) this.target, this.code, (ListenerSet.Event) this.argument);
				break;
			case 5:
				DrmSessionEventListener.EventDispatcher.c((DrmSessionEventListener.EventDispatcher) this.target,
						(DrmSessionEventListener) this.argument, this.code);
				break;
			case 6:
				((DeviceProfileWriter) this.target).b.b(this.code, this.argument);
				break;
			default:
				MaxAdPlacer.b((MaxAdPlacer) this.target, this.code, (Collection) this.argument);
				break;
		}
	}

	/**
	 * This constructor and the next differ only in whether code or argument comes second; both let
	 * the caller choose any kind.
	 */
	public MultiTaskRunnable(Object target, int code, Object argument, int kind) {
		this.kind = kind;
		this.target = target;
		this.code = code;
		this.argument = argument;
	}

	public MultiTaskRunnable(Object target, Object argument, int code, int kind) {
		this.kind = kind;
		this.target = target;
		this.argument = argument;
		this.code = code;
	}
}
