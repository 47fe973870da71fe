/*
 * Holds two untyped values and a selector, and on run() casts them and makes one call picked by
 * the selector. There are two constructors. One takes a value and a Context and stores the Context
 * in arg and the value in target. The other takes the index first and stores arg and target as
 * given. Most cases forward to a static helper. Cases 25 to 28 carry inline logic: they run a task
 * with a guaranteed follow-up call, pass on a token, notify a list of listeners, or turn a UUID
 * into a string before handing it on.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.view.WindowInsets;
import android.widget.RelativeLayout;

import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.DispatchQueue;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.util.NetworkTypeObserver;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.audio.DefaultAudioSink;
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;
import androidx.room.TransactionExecutor;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.background.greedy.TimeLimiter;
import androidx.work.impl.constraints.ConstraintListener;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.utils.CancelWorkRunnable;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.media.Cj;
import com.inmobi.media.D1;
import com.inmobi.media.Dk;
import com.inmobi.media.I2;
import com.inmobi.media.J5;
import com.inmobi.media.Jj;
import com.inmobi.media.S2;
import com.inmobi.media.V1;
import com.inmobi.media.W1;
import com.inmobi.media.ci;
import com.inmobi.media.eh;
import com.inmobi.media.fh;
import com.inmobi.media.gk;
import com.inmobi.media.i3_2;
import com.inmobi.media.lj;
import com.inmobi.media.xc;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;

import app.functions.Callback1;
import app.media.MediaListener;
import app.media.MediaQueue;

import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class CallbackRunnable implements Runnable {
    /**
     * Values 0 to 28 have their own cases, and every other value reaches the default branch.
     */
    public final int index;
    /**
     * Value read by each case. When the Context constructor built the object, this is the Context.
     */
    public final Object arg;
    /**
     * Second value read by each case, such as the D1 in case 0 or the UUID in case 28.
     */
    public final Object target;

    /**
     * The parameters are swapped on storage: the value becomes target and the Context becomes arg.
     * That matches cases 0 and 6 to 9, which read a Context from arg.
     */
    public CallbackRunnable(Object value, Context context, int index) {
        this.index = index;
        this.arg = context;
        this.target = value;
    }

    @Override
    public final void run() {
        // Each case casts before calling, so a selector that does not match the stored types fails
        // with ClassCastException before its target runs. Every case returns after its work except
        // 18, which throws.
        switch (this.index) {
            case 0:
                D1.a((Context) this.arg, (D1) this.target);
                return;
            case 1:
                Dk.a((Dk) this.arg, (gk) this.target);
                return;
            case 2:
                Dk.a((Dk) this.arg, (String) this.target);
                return;
            case 3:
                Dk.a((Dk) this.arg, (InMobiAdRequestStatus) this.target);
                return;
            case 4:
                Dk.a((Dk) this.arg, (V1) this.target);
                return;
            case 5:
                Dk.a((Dk) this.arg, (AdMetaInfo) this.target);
                return;
            case 6:
                // Cases 6 to 9 pass target first and the Context second, the reverse of the order
                // case 0 uses.
                J5.a((Map) this.target, (Context) this.arg);
                return;
            case 7:
                J5.a((Integer) this.target, (Context) this.arg);
                return;
            case 8:
                J5.b((WindowInsets) this.target, (Context) this.arg);
                return;
            case 9:
                Jj.a((Intent) this.target, (Context) this.arg);
                return;
            case 10:
                W1.a((W1) this.arg, (RelativeLayout) this.target);
                return;
            case 11:
                ci.d((ci) this.arg, (String) this.target);
                return;
            case 12:
                fh.a((Callback1) this.arg, (eh) this.target);
                return;
            case 13:
                i3_2.a((S2) this.arg, (i3_2) this.target);
                return;
            case 14:
                com.inmobi.media.l1_2.a((com.inmobi.media.l1_2) this.arg, (gk) this.target);
                return;
            case 15:
                lj.a((Cj) this.arg, (Bitmap) this.target);
                return;
            case 16:
                xc.a((I2) this.arg, (xc) this.target);
                return;
            case 17:
                ((ResourcesCompat.FontCallback) this.arg).c((Typeface) this.target);
                return;
            case 18:
                // Always ends in a NullPointerException.
                ((DispatchQueue) this.arg).getClass();
                throw null;
            case 19:
                SimpleBasePlayer.p((SimpleBasePlayer) this.arg, (MediaListener) this.target);
                return;
            case 20:
                NetworkTypeObserver.a((NetworkTypeObserver) this.arg, (NetworkTypeObserver.Listener) this.target);
                return;
            case 21:
                Util.b((MediaQueue) this.arg, (MediaListener) this.target);
                return;
            case 22:
                AudioRendererEventListener.EventDispatcher.l((AudioRendererEventListener.EventDispatcher) this.arg, (String) this.target);
                return;
            case 23:
                DefaultAudioSink.b((AudioSink.Listener) this.arg, (AudioSink.AudioTrackConfig) this.target);
                return;
            case 24:
                SphericalGLSurfaceView.b((SphericalGLSurfaceView) this.arg, (SurfaceTexture) this.target);
                return;
            case 25:
                // The finally block makes TransactionExecutor.a() run even when the wrapped task
                // throws. That exception then keeps propagating after a() returns, so a failing
                // task cannot skip the a() call.
                try {
                    ((Runnable) this.arg).run();
                } finally {
                    ((TransactionExecutor) this.target).a();
                }
                return;
            case 26:
                ((TimeLimiter) this.arg).b.b((StartStopToken) this.target, 3);
                return;
            case 27:
                List list = (List) this.arg;
                ConstraintTracker constraintTracker = (ConstraintTracker) this.target;
                // Every listener gets the tracker's e field in list order, and an empty list
                // notifies nobody. A listener that throws stops the loop before the remaining
                // ones.
                for (ConstraintListener listener : (List<ConstraintListener>) list) {
                    listener.a(constraintTracker.e);
                }
                return;
            case 28:
                WorkManagerImpl workManagerImpl = (WorkManagerImpl) this.arg;
                // CancelWorkRunnable.a takes the id as a String, so the UUID is converted first. A
                // null target throws NullPointerException at this point.
                String uuid = ((UUID) this.target).toString();
                uuid.getClass();
                CancelWorkRunnable.a(workManagerImpl, uuid);
                return;
            // Reached by every index outside 0 to 28, and forwards the listener and the string.
            default:
                InMobiSdk.b((SdkInitializationListener) this.arg, (String) this.target);
                return;
        }
    }

    /**
     * Stores the values in the order given, with the index first. Callers must pick the
     * constructor whose storage order matches how their case reads arg and target.
     */
    public CallbackRunnable(int index, Object arg, Object target) {
        this.index = index;
        this.arg = arg;
        this.target = target;
    }
}
