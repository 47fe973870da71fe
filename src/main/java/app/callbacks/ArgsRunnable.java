/*
 * Packs one of many deferred calls into a single Runnable. The constructor stores three untyped
 * arguments and an integer selector, and run() casts the arguments to the types the selected
 * target expects, then makes one call. The selector and the argument types must agree when the
 * object is built, because a mismatch only shows up when run() executes, as a ClassCastException.
 * Nothing changes after construction, so an instance can be built in one place and run later.
 * Selectors 0 to 28 each have their own case, and every other value falls into the default branch.
 */
package app.callbacks;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.browser.customtabs.CustomTabsSession;
import androidx.media3.common.Format;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.CancelWorkRunnable;

import com.applovin.impl.c3_2;
import com.applovin.impl.c5_2;
import com.applovin.impl.d5_2;
import com.applovin.impl.f4_2;
import com.applovin.impl.k7_2;
import com.applovin.impl.l8_2;
import com.applovin.impl.mediation.ads.MaxAdViewImpl;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.impl.o8;
import com.applovin.impl.p5_2;
import com.applovin.impl.s4_2;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinPostbackListener;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.media.Dk;
import com.inmobi.media.Ok;
import com.inmobi.media.bo;
import com.inmobi.media.ci;
import com.inmobi.media.core.config.models.AdConfig;
import com.inmobi.media.ja_2;
import com.inmobi.media.tj;
import com.inmobi.media.va_2;
import com.inmobi.media.vo;
import com.inmobi.media.wj;
import com.inmobi.media.y3_2;
import com.inmobi.unifiedId.InMobiUnifiedIdInterface;

import app.functions.Action;
import app.functions.Callback1;
import app.images.ImageCallback;
import app.media.MediaEvent;
import app.media.MediaListener;
import app.media.MediaQueue;

import java.util.List;
import java.util.concurrent.Executor;

import org.json.JSONObject;

public final class ArgsRunnable implements Runnable {
    /**
     * Picks which case of run() executes and is fixed at construction. Any value outside 0 to 28,
     * negatives included, reaches the default branch.
     */
    public final int index;
    /**
     * First argument of the deferred call, held as Object and cast in run(). Its real type depends
     * on index: a WorkDatabase in case 14, a WebView in case 26.
     */
    public final Object first;
    /**
     * Second argument of the deferred call. Case 10 reads it as a Runnable, and case 14 reads it
     * as the String handed to the lookup.
     */
    public final Object second;
    /**
     * Third argument of the deferred call. Case 10 passes it on uncast as a plain Object, while
     * every other case casts it.
     */
    public final Object third;

    /**
     * The index comes last here but is stored first. The three values are kept exactly as given,
     * so their order must match what the chosen case expects.
     */
    public ArgsRunnable(Object first, Object second, Object third, int index) {
        this.index = index;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        // Every case except 14 passes first, second and third to its target in that order and
        // returns right after one call. Casts are evaluated before the call, so a wrong type
        // throws before the target runs, while null passes every cast.
        switch (this.index) {
            case 0:
                Dk.a((com.inmobi.media.l1_2) this.first, (Dk) this.second, (InMobiAdRequestStatus) this.third);
                return;
            case 1:
                Ok.b((InMobiUnifiedIdInterface) this.first, (JSONObject) this.second, (Error) this.third);
                return;
            case 2:
                bo.a((AdConfig.WebAssetCacheConfig) this.first, (bo) this.second, (Context) this.third);
                return;
            case 3:
                ja_2.a((ja_2) this.first, (com.inmobi.media.g1_2) this.second, (Context) this.third);
                return;
            case 4:
                ja_2.a((ja_2) this.first, (ci) this.second, (Context) this.third);
                return;
            case 5:
                com.inmobi.media.l1_2.a((com.inmobi.media.l1_2) this.first, (Action) this.second, (Callback1) this.third);
                return;
            case 6:
                tj.a((wj) this.first, (ImageView) this.second, (ImageCallback) this.third);
                return;
            case 7:
                va_2.a((ci) this.first, (va_2) this.second, (String) this.third);
                return;
            case 8:
                y3_2.a((y3_2) this.first, (ViewGroup) this.second, (vo) this.third);
                return;
            case 9:
                Util.c((MediaListener) this.first, (MediaQueue) this.second, (MediaEvent) this.third);
                return;
            case 10:
                // The third field goes through as Object, so this case makes no type check on it.
                Util.a((MediaQueue) this.first, (Runnable) this.second, this.third);
                return;
            case 11:
                AudioRendererEventListener.EventDispatcher.h((AudioRendererEventListener.EventDispatcher) this.first, (Format) this.second, (DecoderReuseEvaluation) this.third);
                return;
            case 12:
                DrmSessionEventListener.EventDispatcher.e((DrmSessionEventListener.EventDispatcher) this.first, (DrmSessionEventListener) this.second, (Exception) this.third);
                return;
            case 13:
                MediaSourceEventListener.EventDispatcher.e((MediaSourceEventListener.EventDispatcher) this.first, (MediaSourceEventListener) this.second, (MediaLoadData) this.third);
                return;
            case 14:
                // This is the only case with inline logic. It looks up a list of work ids through
                // the database for the given string, then hands each id with the WorkManagerImpl
                // to CancelWorkRunnable.a.
                WorkDatabase workDatabase = (WorkDatabase) this.first;
                String str = (String) this.second;
                WorkManagerImpl workManagerImpl = (WorkManagerImpl) this.third;
                // The lookup result is cast unchecked to List<String>, and its ids are handled in
                // list order. An empty list makes no calls, a null list throws
                // NullPointerException, and an exception from one call skips the ids after it.
                for (String workId : (List<String>) workDatabase.g().g(str)) {
                    CancelWorkRunnable.a(workManagerImpl, workId);
                }
                return;
            case 15:
                com.applovin.impl.adview.a_2.o((com.applovin.impl.adview.a_2) this.first, (String) this.second, (String) this.third);
                return;
            case 16:
                com.applovin.impl.e2.a((com.applovin.impl.e2) this.first, (com.applovin.impl.d2_2) this.second, (List) this.third);
                return;
            case 17:
                com.applovin.impl.f1_2.a((com.applovin.impl.f1_2) this.first, (List) this.second, (CustomTabsSession) this.third);
                return;
            case 18:
                com.applovin.impl.f1_2.b((com.applovin.impl.f1_2) this.first, (com.applovin.impl.g1_2) this.second, (CustomTabsSession) this.third);
                return;
            case 19:
                f4_2.d((f4_2) this.first, (String) this.second, (Runnable) this.third);
                return;
            case 20:
                f4_2.f((f4_2) this.first, (View) this.second, (List) this.third);
                return;
            case 21:
                k7_2.b((com.applovin.impl.sdk.k) this.first, (String) this.second, (com.applovin.impl.sdk.ad.b_2) this.third);
                return;
            case 22:
                l8_2.a((l8_2) this.first, (com.applovin.impl.sdk.network.e) this.second, (AppLovinPostbackListener) this.third);
                return;
            case 23:
                MaxAdViewImpl.m((MaxAdViewImpl) this.first, (com.applovin.impl.mediation.ads.a_2.a_3) this.second, (com.applovin.impl.i) this.third);
                return;
            case 24:
                MaxFullscreenAdImpl.b_2.c((MaxFullscreenAdImpl.b_2) this.first, (c3_2) this.second, (MaxAd) this.third);
                return;
            case 25:
                MaxFullscreenAdImpl.b_2.b((MaxFullscreenAdImpl.b_2) this.first, (String) this.second, (MaxError) this.third);
                return;
            case 26:
                o8.b((WebView) this.first, (String) this.second, (s4_2) this.third);
                return;
            case 27:
                p5_2.e((p5_2) this.first, (d5_2) this.second, (c5_2.a_2) this.third);
                return;
            case 28:
                s4_2.e((s4_2) this.first, (Executor) this.second, (s4_2.b_2) this.third);
                return;
            // Reached by every index other than 0 to 28. A mistyped selector therefore routes here
            // and fails only if the casts do not fit.
            default:
                com.applovin.impl.sdk.network.b_2.e((com.applovin.impl.sdk.network.b_2) this.first, (com.applovin.impl.sdk.network.d_2) this.second, (AppLovinPostbackListener) this.third);
                return;
        }
    }
}
