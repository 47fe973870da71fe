package app.version;

import actions.ActionEvent;
import actions.ActionRequest;
import actions.ActionSource;
import textcounter.actions.ArticleFlowFactory;

import analytics.DeleteButtonContent;
import analytics.InferenceEngine;
import analytics.PersistedConfig;
import analytics.SwitchMaps;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import app.binding.FontItemBinding;
import app.binding.WordCountBinding;

import caching.CachedFactory;

import callbacks.ResultCallback;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.android.gms.common.api.internal.zabe;
import com.google.android.gms.common.api.internal.zaca;
import com.google.android.gms.common.internal.zaj;
import com.google.android.gms.internal.measurement.q0_2;
import com.google.android.gms.internal.measurement.zzs;
import com.google.android.gms.internal.measurement.zzv;
import com.google.android.gms.measurement.internal.zzgk;
import com.google.android.gms.measurement.internal.zzgo;
import com.google.android.gms.measurement.internal.zzgq;
import com.google.android.gms.measurement.internal.zzhl;
import com.google.android.gms.measurement.internal.zzhy;
import com.google.android.gms.measurement.internal.zzje;
import com.google.android.gms.measurement.internal.zzjh;
import com.google.android.gms.measurement.internal.zzjq;
import com.google.android.gms.measurement.internal.zznb;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import config.LimitConfig;

import app.crashlytics.SettingsCacheWriter;

import disposables.ActionDisposable;

import encoding.EncoderConfig;
import encoding.JsonEncoder;

import events.EventHandler;

import factories.ContextFactory;

import flow.ReactiveFlow;

import functions.BiFunction;
import functions.Function3;
import functions.Function5;
import functions.Node;
import functions.PlanPagerAdapter;

import graph.BenefitInfo;
import graph.ComponentGraph;

import helpers.Schedulers2;

import hooks.ErrorHooks;

import images.Failure;
import app.images.ImageCallback;
import app.images.SentenceStats;

import insets.InsetsBinder;
import insets.InsetsEntry;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.WeakHashMap;

import observers.CompletionObserver;

import prefs.PreferenceType;
import prefs.ServiceHolder;

import providers.Factory;

import reactive.ReactiveSource;

import relay.BehaviorRelay;

import stats.StatGroup;
import stats.StatItem;
import stats.StatsProvider;

import storage.StoreFactory;

import store.tasks.StoreTask;

import nortero.details.main.R;
import nortero.details.main.feature.main.MainActivity;

import work.WorkScheduler;

/**
 * One class carries many unrelated behaviours. The kind field picks the behaviour, and target
 * holds the object that behaviour casts to. A kind paired with the wrong target type fails with
 * ClassCastException.
 */
public final class DelegatingHandler implements Node, zzv, zzgk, InferenceEngine, zaj, OnCompleteListener, OnApplyWindowInsetsListener, BiFunction, ResultCallback, MaxAdListener {
    public static volatile DelegatingHandler instance;
    // Selects which of the merged behaviours this handler performs
    public final int kind;
    public Object target;

    /**
     * Kind 0 starts with an empty HashSet as its target.
     */
    public DelegatingHandler() {
        this.kind = 0;
        this.target = new HashSet<>();
    }

    /**
     * Only a one-character string goes through zzje.e. Null, empty and longer strings all map to
     * UNINITIALIZED. Both results use kind 8.
     */
    public static DelegatingHandler fromCode(String str) {
        return !TextUtils.isEmpty(str) && str.length() <= 1 ? new DelegatingHandler(zzje.e(str.charAt(0)), 8) : new DelegatingHandler(zzjh.UNINITIALIZED, 8);
    }

    @Override
    public final void a(zzs logType, String str, List list, boolean z, boolean z2) {
        zzgq channel;
        DeleteButtonContent deleteButtonContent = (zzhl) this.target;
        // In cases 2 and 3, z wins over z2. The first channel of the case stays only when z is
        // false and z2 is true. Ordinals not listed fall to l.
        switch (SwitchMaps.$SwitchMap$com$google$android$gms$internal$measurement$zzs[logType.ordinal()]) {
            case 1:
                channel = deleteButtonContent.getLogger().m;
                break;
            case 2:
                channel = deleteButtonContent.getLogger().f;
                if (z) {
                    channel = deleteButtonContent.getLogger().g;
                    break;
                } else if (!z2) {
                    channel = deleteButtonContent.getLogger().h;
                    break;
                }
                break;
            case 3:
                channel = deleteButtonContent.getLogger().i;
                if (z) {
                    channel = deleteButtonContent.getLogger().j;
                    break;
                } else if (!z2) {
                    channel = deleteButtonContent.getLogger().k;
                    break;
                }
                break;
            case 4:
                channel = deleteButtonContent.getLogger().n;
                break;
            default:
                channel = deleteButtonContent.getLogger().l;
                break;
        }
        // The argument count picks the overload. With one argument the argument comes before the
        // message. With none, or with more than three, only the message is logged and the
        // arguments are dropped.
        int size = list.size();
        if (size != 1) {
            if (size != 2) {
                if (size != 3) {
                    channel.b(str);
                    return;
                } else {
                    channel.d(str, list.get(0), list.get(1), list.get(2));
                    return;
                }
            }
            channel.c(str, list.get(0), list.get(1));
            return;
        }
        channel.a(list.get(0), str);
    }

    @Override
    public final Object apply(Object obj) {
        // Kinds 1 to 4 expect an Object[] of exactly 2, 3, 4 or 5 elements. Any other length is
        // passed to a_2.b, and null is returned if that call returns. Kind 5 and unlisted kinds
        // take the default branch.
        switch (this.kind) {
            case 1: {
                Object[] args = (Object[]) obj;
                Object result;
                if (args.length == 2) {
                    result = ((BiFunction) this.target).apply(args[0], args[1]);
                } else {
                    androidx.core.os.a_2.b(args.length, "Array of size 2 expected but got ");
                    result = null;
                }
                return result;
            }
            case 2: {
                Object[] args2 = (Object[]) obj;
                StatGroup group;
                if (args2.length == 3) {
                    group = (StatGroup) ((Function3) this.target).apply(args2[0], args2[1], args2[2]);
                } else {
                    androidx.core.os.a_2.b(args2.length, "Array of size 3 expected but got ");
                    group = null;
                }
                return group;
            }
            case 3: {
                Object[] args3 = (Object[]) obj;
                Object result;
                if (args3.length == 4) {
                    result = ((PlanPagerAdapter) this.target).apply(args3[0], args3[1], args3[2], args3[3]);
                } else {
                    androidx.core.os.a_2.b(args3.length, "Array of size 4 expected but got ");
                    result = null;
                }
                return result;
            }
            case 4: {
                Object[] args4 = (Object[]) obj;
                StatGroup group;
                if (args4.length == 5) {
                    group = (StatGroup) ((Function5) this.target).apply(args4[0], args4[1], args4[2], args4[3], args4[4]);
                } else {
                    androidx.core.os.a_2.b(args4.length, "Array of size 5 expected but got ");
                    group = null;
                }
                return group;
            }
            case 6: {
                String str = (String) obj;
                ServiceHolder serviceHolder = (ServiceHolder) this.target;
                // The lock keeps type, key, preferences and default read together. The default
                // must match the type, Boolean for kind 0 and String otherwise, or the cast fails.
                synchronized (serviceHolder) {
                    PreferenceType preferenceType = (PreferenceType) serviceHolder.type;
                    String key = (String) serviceHolder.key;
                    SharedPreferences sharedPreferences = (SharedPreferences) serviceHolder.preferences;
                    Object defaultValue = serviceHolder.defaultValue;
                    switch (preferenceType.kind) {
                        case 0:
                            obj = Boolean.valueOf(sharedPreferences.getBoolean(key, ((Boolean) defaultValue).booleanValue()));
                            break;
                        default:
                            obj = sharedPreferences.getString(key, (String) defaultValue);
                            break;
                    }
                    return obj;
                }
            }
            default: {
                // The single value is wrapped in a one-element array for the zipper. A null result
                // is rejected with the given message.
                Object result = ((Node) ((ReactiveSource) this.target).zipper).apply(new Object[]{obj});
                Schedulers2.requireNonNull(result, "The zipper returned a null value");
                return result;
            }
        }
    }

    /**
     * Requires a Context target; a null one throws IllegalStateException naming the Context class.
     * Providers are built in dependency order. moduleFactory and storeProvider must exist before
     * the cache writer, and the cache writer and fontItemBinding must exist before the root
     * provider.
     */
    public final ComponentGraph createGraph() {
        Context context = (Context) this.target;
        if (context != null) {
            ComponentGraph graph = new ComponentGraph();
            Factory benefitProvider = CachedFactory.wrap(BenefitInfo.instance);
            graph.benefitProvider = benefitProvider;
            ContextFactory contextFactory = new ContextFactory(context, 3);
            graph.contextFactory = contextFactory;
            Factory measurementProvider = CachedFactory.wrap(new q0_2(26, contextFactory, new ContextFactory(contextFactory, 0)));
            graph.measurementProvider = measurementProvider;
            graph.moduleFactory = new StoreFactory(graph.contextFactory, 1);
            Factory storeProvider = CachedFactory.wrap(new StoreFactory(graph.contextFactory, 0));
            Factory cacheWriterProvider = CachedFactory.wrap(new SettingsCacheWriter(graph.moduleFactory, storeProvider));
            graph.cacheWriterProvider = cacheWriterProvider;
            FontItemBinding fontItemBinding = new FontItemBinding(graph.contextFactory, cacheWriterProvider, new LimitConfig(10), 18);
            Factory rootProvider = CachedFactory.wrap(new FontItemBinding(new ServiceHolder(benefitProvider, measurementProvider, fontItemBinding, cacheWriterProvider, cacheWriterProvider), new WorkScheduler(graph.contextFactory, measurementProvider, cacheWriterProvider, fontItemBinding, benefitProvider, cacheWriterProvider, cacheWriterProvider), new WordCountBinding(benefitProvider, cacheWriterProvider, fontItemBinding, cacheWriterProvider, 9), 13));
            graph.rootProvider = rootProvider;
            return graph;
        }
        throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        WindowInsetsCompat windowInsetsCompat2;
        switch (this.kind) {
            case 18:
                AppBarLayout appBarLayout = (AppBarLayout) this.target;
                WeakHashMap weakHashMap = ViewCompat.a;
                // The insets are kept only when the view fits system windows; otherwise null is
                // stored. Drawing and relayout are touched only when the stored value changes.
                // Drawing is enabled only when r is set and the top inset is positive.
                if (!appBarLayout.getFitsSystemWindows()) {
                    windowInsetsCompat2 = null;
                } else {
                    windowInsetsCompat2 = windowInsetsCompat;
                }
                if (!Objects.equals(appBarLayout.g, windowInsetsCompat2)) {
                    appBarLayout.g = windowInsetsCompat2;
                    boolean z = appBarLayout.r != null && appBarLayout.getTopInset() > 0;
                    appBarLayout.setWillNotDraw(!z);
                    appBarLayout.requestLayout();
                    break;
                }
                break;
            case 19:
                CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) this.target;
                WindowInsetsCompat windowInsetsCompat3 = (WindowInsetsCompat) windowInsetsCompat;
                WeakHashMap weakHashMap2 = ViewCompat.a;
                if (!collapsingToolbarLayout.getFitsSystemWindows()) {
                    windowInsetsCompat3 = null;
                }
                if (!Objects.equals(collapsingToolbarLayout.y, windowInsetsCompat3)) {
                    collapsingToolbarLayout.y = windowInsetsCompat3;
                    collapsingToolbarLayout.requestLayout();
                }
                return windowInsetsCompat.c();
            default:
                InsetsBinder binder = (InsetsBinder) this.target;
                InsetsEntry entry = binder.activeEntry;
                // The binder keeps at most one entry in the owner's list. The previous entry is
                // removed before the new one is added. The contains check keeps an equal entry
                // from being added twice.
                if (entry != null) {
                    binder.owner.insetsCallbacks.remove(entry);
                }
                InsetsEntry entry2 = new InsetsEntry(binder.source, windowInsetsCompat);
                binder.activeEntry = entry2;
                ArrayList arrayList = binder.owner.insetsCallbacks;
                if (!arrayList.contains(entry2)) {
                    arrayList.add(entry2);
                    break;
                }
                break;
        }
        return windowInsetsCompat;
    }

    @Override
    public final void d(String str, String str2, Bundle bundle) {
        boolean empty = TextUtils.isEmpty(str);
        zzjq client = (zzjq) this.target;
        zzhy host = (zzhy) client.a;
        if (empty) {
            host.n.getClass();
            client.x("auto", "_err", bundle, true, true, System.currentTimeMillis());
            return;
        }
        host.getClass();
        okio.a_2.A("Unexpected call on client side");
    }

    /**
     * An IOException is swallowed. The result is then whatever was written before the failure,
     * possibly partial or empty.
     */
    public final String serialize(Object obj) {
        StringWriter stringWriter = new StringWriter();
        try {
            EncoderConfig config = (EncoderConfig) this.target;
            JsonEncoder encoder = new JsonEncoder(stringWriter, config.objectEncoders, config.valueEncoders, config.defaultEncoder, config.ignoreNulls);
            encoder.encode(obj);
            encoder.finish();
            encoder.writer.flush();
        } catch (IOException unused) {
        }
        return stringWriter.toString();
    }

    public final boolean hasActiveConnection() {
        zaca connection = ((zabe) this.target).d;
        return connection != null && connection.e();
    }

    /**
     * Kind 24 reads label and text from an ActionSource. Every other kind reads them from an
     * ActionRequest. Both push to the shared ArticleFlowFactory.cache.
     */
    public final void reportResult() {
        switch (this.kind) {
            case 24:
                BehaviorRelay behaviorRelay = ArticleFlowFactory.cache;
                ArticleFlowFactory.cache.accept(new ActionEvent(((ActionSource) this.target).label, ((ActionSource) this.target).text));
                return;
            default:
                BehaviorRelay behaviorRelay2 = ArticleFlowFactory.cache;
                ArticleFlowFactory.cache.accept(new ActionEvent(((ActionRequest) this.target).label, ((ActionRequest) this.target).text));
                return;
        }
    }

    public final void subscribe(CompletionObserver observer) {
        // The disposable reaches the observer before the task runs, so the observer can dispose
        // during the call. Once disposed, errors go to ErrorHooks and completion is skipped. The
        // observer gets at most one terminal signal.
        ActionDisposable disposable = new ActionDisposable(Schedulers2.emptyAction, 0);
        observer.onSubscribe(disposable);
        try {
            ((StoreTask) this.target).call();
        } catch (Throwable error) {
            // Errors pass through throwIfFatal before any delivery.
            ReactiveFlow.throwIfFatal(error);
            if (disposable.isDisposed()) {
                ErrorHooks.onError(error);
            } else {
                observer.onError(error);
            }
            return;
        }
        if (disposable.isDisposed()) {
            return;
        }
        observer.onComplete();
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 21:
                Object obj = (Integer) this.target;
                // A null target prints "value not initialized yet" instead of a value.
                return androidx.compose.foundation.text.modifiers.a_2.n(new StringBuilder("NotNullProperty("), obj != null ? "value=" + obj : "value not initialized yet", ')');
            default:
                return super.toString();
        }
    }

    public DelegatingHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * target stays null here, so any behaviour that casts it needs it assigned first.
     */
    public DelegatingHandler(int i) {
        this.kind = i;
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        ImageCallback imageCallback = (ImageCallback) obj2;
        SentenceStats sentenceStats = (SentenceStats) obj;
        ArrayList arrayList = new ArrayList();
        StatsProvider provider = (StatsProvider) this.target;
        // Rates are stored as strings and default to 275, 180 and 68. A non-numeric value throws
        // NumberFormatException, and a stored 0 makes the division throw ArithmeticException.
        long parseLong = Long.parseLong(provider.preferences.getString("reading_wpm", "275"));
        long parseLong2 = Long.parseLong(provider.preferences.getString("speaking_wpm", "180"));
        long parseLong3 = Long.parseLong(provider.preferences.getString("writing_lpm", "68"));
        // Seconds = count * 60 / rate, with integer division. For example, 550 words at 275 wpm
        // give 120 s, shown as "02:00", while 100 words give 21 s.
        arrayList.add(new StatItem(R.string.reading_time, DateUtils.formatElapsedTime((((Number) sentenceStats.first).intValue() * 60) / parseLong)));
        arrayList.add(new StatItem(R.string.speaking_time, DateUtils.formatElapsedTime((((Number) sentenceStats.first).intValue() * 60) / parseLong2)));
        // Writing time takes its count from imageCallback, not from sentenceStats.
        arrayList.add(new StatItem(R.string.writing_time, DateUtils.formatElapsedTime((((Number) imageCallback.first).intValue() * 60) / parseLong3)));
        return new StatGroup(R.string.time_stats, arrayList);
    }

    public final void checkForegroundSession() {
        zznb tracker = (zznb) this.target;
        tracker.e();
        PersistedConfig config = tracker.c();
        zzhy host = (zzhy) tracker.a;
        host.n.getClass();
        // An expired session always sets the pending flag. A session starts here only when the
        // process importance is 100, IMPORTANCE_FOREGROUND. Otherwise the flag stays set for
        // resumeSession.
        if (config.isSessionExpired(System.currentTimeMillis())) {
            tracker.c().pendingSessionStart.set(true);
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(runningAppProcessInfo);
            if (runningAppProcessInfo.importance != 100) {
                return;
            }
            tracker.Q().n.b("Detected application was in foreground");
            host.n.getClass();
            startSession(System.currentTimeMillis());
        }
    }

    public final void resumeSession(long j) {
        zznb tracker = (zznb) this.target;
        tracker.e();
        tracker.l();
        if (tracker.c().isSessionExpired(j)) {
            tracker.c().pendingSessionStart.set(true);
            ((zzhy) tracker.a).j().n();
        }
        // The last active time is recorded whether or not the session expired. A pending start
        // from any earlier path is honoured below.
        tracker.c().lastActiveTime.set(j);
        if (tracker.c().pendingSessionStart.get()) {
            startSession(j);
        }
    }

    public final boolean needsAppInstanceId() {
        if (!TextUtils.isEmpty(((zzhy) this.target).b)) {
            return false;
        }
        zzgo logger = ((zzhy) this.target).i;
        zzhy.d(logger);
        return logger.m(3);
    }

    /**
     * When host.e() is false nothing changes, and a pending flag stays set for a later retry.
     */
    public final void startSession(long j) {
        zznb tracker = (zznb) this.target;
        tracker.e();
        zzhy host = (zzhy) tracker.a;
        if (!host.e()) {
            return;
        }
        tracker.c().lastActiveTime.set(j);
        host.n.getClass();
        // elapsedRealtime is only logged; every stored timestamp uses j.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        tracker.Q().n.a(Long.valueOf(elapsedRealtime), "Session started, time");
        // The session id is j in whole seconds, for example j = 12_345 gives 12. The same value is
        // stored as sessionId and sent under "_sid".
        Long valueOf = Long.valueOf(j / 1000);
        tracker.f().m(j, valueOf, "auto", "_sid");
        tracker.c().sessionId.set(valueOf.longValue());
        // The pending flag is cleared only after the new id is stored.
        tracker.c().pendingSessionStart.set(false);
        Bundle bundle = new Bundle();
        bundle.putLong("_sid", valueOf.longValue());
        tracker.f().l(j, bundle, "auto", "_s");
        String referrer = tracker.c().referrer.get();
        // "_ssr" is sent only when a referrer is stored.
        if (!TextUtils.isEmpty(referrer)) {
            Bundle bundle2 = new Bundle();
            bundle2.putString("_ffr", referrer);
            tracker.f().l(j, bundle2, "auto", "_ssr");
        }
    }

    /**
     * Every ad callback except onAdLoaded does nothing.
     */
    @Override
    public final void onAdClicked(MaxAd maxAd) {
    }

    @Override
    public final void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
    }

    @Override
    public final void onAdDisplayed(MaxAd maxAd) {
    }

    @Override
    public final void onAdHidden(MaxAd maxAd) {
    }

    @Override
    public final void onAdLoadFailed(String str, MaxError maxError) {
    }

    @Override
    public final void onAdLoaded(MaxAd maxAd) {
        MainActivity mainActivity = (MainActivity) this.target;
        MaxInterstitialAd maxInterstitialAd = mainActivity.interstitialAd;
        // The interstitial is shown as soon as it loads, and only when it reports ready. The field
        // is read again and null-checked before showing.
        if (maxInterstitialAd != null && maxInterstitialAd.isReady()) {
            MaxInterstitialAd maxInterstitialAd2 = mainActivity.interstitialAd;
            if (maxInterstitialAd2 != null) {
                maxInterstitialAd2.showAd();
            }
        }
    }

    @Override
    public final void onComplete(Task task) {
        EventHandler eventHandler = (EventHandler) this.target;
        // An exception takes precedence over cancellation. A failure reaches the handler wrapped
        // in Failure, and a cancelled task passes null to cancel.
        Exception exception = task.getException();
        if (exception == null) {
            if (task.isCanceled()) {
                eventHandler.cancel(null);
                return;
            } else {
                eventHandler.resumeWith(task.getResult());
                return;
            }
        }
        eventHandler.resumeWith(new Failure(exception));
    }
}
