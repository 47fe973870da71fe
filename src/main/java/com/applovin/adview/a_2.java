/*
 * Runs one of many small callbacks, chosen by the integer kind given at construction, so a single
 * Runnable type can be posted to any thread or executor. Both payload slots are plain Objects, and
 * each case casts them to the types it needs. A kind paired with payloads of the wrong types fails
 * with a ClassCastException only when run() executes. Cases cover ad screens, a provider hand-off,
 * thread setup around another Runnable, completing a future, list scrolling, preferences, job
 * completion and task scheduling.
 */
package com.applovin.adview;

import android.app.Dialog;
import android.app.job.JobParameters;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.StrictMode;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.concurrent.futures.AbstractResolvableFuture;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.applovin.impl.n2_2;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.applovin.impl.sdk.nativeAd.b_2;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener;
import com.applovin.sdk.AppLovinAd;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.inmobi.ads.InMobiBanner;
import com.my.target.g7_2;
import com.my.target.h6_2;
import com.my.target.lb_2;
import com.my.target.q5_2;
import com.my.target.q6;
import com.my.target.r2_2;
import com.my.target.u1_2;

import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import components.DeferredProvider;
import components.ProviderList;

import providers.ValueCallback;
import providers.ValueHolder;

import store.tasks.ResolvableFuture;
import store.tasks.ThreadConfig;

import app.crashlytics.PreferenceStore;

import app.version.DelegatingHandler;

import events.EventHandler;

import coroutines.CoroutineContextHolder;

import workers.WorkerTask;

import services.ServiceHolder;

import k0.Priority;

import transport.BackendTaskRunner;
import transport.TransportContext;

import actions.Action;

import nortero.details.main.R;
import nortero.details.main.feature.folders.FolderSelectionActivity;
import nortero.details.main.feature.theme.ThemeSelectorActivity;

// Runs one of several small callbacks, picked by the kind passed in the constructor.
public final class a_2 implements Runnable {

  /**
   * First payload, usually the receiver or target of the chosen callback.
   */
  public final Object b;
  /**
   * Second payload, usually the argument passed to the callback or the value it acts on.
   */
  public final Object c;
  /**
   * Selects the case in run(). Kinds 0 to 24 have their own branch, and any other value goes to
   * the InMobiBanner branch.
   */
  public final int a;

  public a_2(int kind, Object target, Object argument) {
    this.a = kind;
    this.b = target;
    this.c = argument;
  }

  public final void run() {
    switch (this.a) {
      case 0:
        AppLovinFullscreenActivity.c((AppLovinFullscreenActivity) this.b, (Long) this.c);
        return;
      case 1:
        AppLovinFullscreenActivity.a((AppLovinFullscreenActivity) this.b, (n2_2) this.c);
        return;
      case 2:
        com.applovin.impl.adview.a_2.a((com.applovin.impl.adview.a_2) this.b, (MotionEvent) this.c);
        return;
      case 3:
        com.applovin.impl.adview.a_2.t((com.applovin.impl.adview.a_2) this.b, (WebView) this.c);
        return;
      case 4:
        com.applovin.impl.adview.a_2.p((com.applovin.impl.adview.a_2) this.b, (AppLovinAd) this.c);
        return;
      case 5:
        b_2.e((b_2) this.b, (AppLovinNativeAdImpl) this.c);
        return;
      case 6:
        ImageViewUtils.b((ImageView) this.b, (Bitmap) this.c);
        return;
      case 7:
        AppLovinAdapterAdViewListener.a((AppLovinAdapterAdViewListener) this.b, (AppLovinAd) this.c);
        return;
      case 8:
        // Moves focus to the tag-name field in the dialog, then asks the input method manager
        // ("input_method" is the Context service name) to show the keyboard. Any exception from
        // the manager is dropped, so the dialog still opens without a keyboard.
        Dialog dialog = (Dialog) this.b;
        FolderSelectionActivity folderSelectionActivity = (FolderSelectionActivity) this.c;
        ((EditText) dialog.findViewById(R.id.etTagName)).requestFocus();
        try {
          ((InputMethodManager) folderSelectionActivity.getSystemService("input_method")).toggleSoftInput(1, 0);
          return;
        } catch (Exception ignored) {
          return;
        }
      case 9:
        DeferredProvider deferredProvider = (DeferredProvider) this.b;
        ValueHolder valueHolder = (ValueHolder) this.c;
        // Hand-off that may happen only once: while the provider still equals EMPTY_PROVIDER, the
        // lock swaps in the holder and takes and clears the waiting handler. The callback then
        // runs outside the lock, so its work never holds the provider's monitor. A later call
        // finds a non-empty provider and passes the "only once" message to okio.a_2.A instead.
        if (deferredProvider.provider == DeferredProvider.EMPTY_PROVIDER) {
          ValueCallback valueCallback;
          synchronized (deferredProvider) {
            valueCallback = deferredProvider.handler;
            deferredProvider.handler = null;
            deferredProvider.provider = valueHolder;
          }
          valueCallback.onProvided(valueHolder);
          return;
        }
        okio.a_2.A("provide() can be called only once.");
        return;
      case 10:
        ProviderList providerList = (ProviderList) this.b;
        ValueHolder addedHolder = (ValueHolder) this.c;
        // Until resolvedValues exists, new holders are queued in pendingProviders. After that, the
        // holder's value is fetched at once with get() and stored directly. The lock keeps an add
        // from landing between those two states.
        synchronized (providerList) {
          if (providerList.resolvedValues == null) {
            providerList.pendingProviders.add(addedHolder);
          } else {
            providerList.resolvedValues.add(addedHolder.get());
          }
        }
        return;
      case 11:
        ((g7_2) this.b).a((ProgressBar) this.c);
        return;
      case 12:
        ((h6_2) this.b).a((Context) this.c);
        return;
      case 13:
        ((lb_2) this.b).f((String) this.c);
        return;
      case 14:
        ((q5_2) this.b).a((Context) this.c);
        return;
      case 15:
        ((q6.d_2) this.b).a((String) this.c);
        return;
      case 16:
        ((r2_2) this.b).a((Context) this.c);
        return;
      case 17:
        ((u1_2) this.b).a((HashMap) this.c);
        return;
      case 18:
        ThreadConfig threadConfig = (ThreadConfig) this.b;
        Runnable runnable = (Runnable) this.c;
        // Applies the configured priority and, if one is set, the StrictMode policy to the current
        // thread before the wrapped Runnable runs, so that work runs under those settings.
        android.os.Process.setThreadPriority(threadConfig.priority);
        StrictMode.ThreadPolicy threadPolicy = threadConfig.threadPolicy;
        if (threadPolicy != null) {
          StrictMode.setThreadPolicy(threadPolicy);
        }
        runnable.run();
        return;
      case 19:
        Callable callable = (Callable) this.b;
        // Completes the future taken from the handler with the callable's outcome: a normal return
        // goes to k, and any thrown Exception goes to l.
        AbstractResolvableFuture resolvableFuture = (ResolvableFuture) ((DelegatingHandler) this.c).future;
        try {
          resolvableFuture.k(callable.call());
          return;
        } catch (Exception e) {
          resolvableFuture.l(e);
          return;
        }
      case 20:
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) this.b;
        ThemeSelectorActivity themeSelectorActivity = (ThemeSelectorActivity) this.c;
        // Scrolls to the position and pixel offset stored in the activity's intent. Missing extras
        // default to 0, which gives the top of the list.
        linearLayoutManager.scrollToPositionWithOffset(themeSelectorActivity.getIntent().getIntExtra("scroll_position", 0), themeSelectorActivity.getIntent().getIntExtra("offset", 0));
        return;
      case 21:
        ((PreferenceStore) this.b).put((String) this.c, Boolean.FALSE);
        return;
      case 22:
        ((JobInfoSchedulerService) this.b).jobFinished((JobParameters) this.c, false);
        return;
      case 23:
        ((EventHandler) this.b).handle((CoroutineContextHolder) this.c);
        return;
      case 24:
        WorkerTask workerTask = (WorkerTask) this.b;
        CountDownLatch countDownLatch = (CountDownLatch) this.c;
        try {
          // Schedules the runner's copy at HIGHEST priority with 1 as the second argument.
          // countDown runs even if scheduling throws, so a thread waiting on the latch is always
          // released.
          ServiceHolder serviceHolder = workerTask.holder;
          Priority priority = Priority.HIGHEST;
          BackendTaskRunner taskRunner = ((BackendTaskRunner) serviceHolder.value).withPriority(priority);
          TransportContext.getInstance().scheduler.schedule(taskRunner, 1);
        } catch (Exception ignored) {
        }
        countDownLatch.countDown();
        return;
      default:
        // Reached for every kind outside 0 to 24.
        InMobiBanner.a((InMobiBanner) this.b, (Action) this.c);
        return;
    }
  }
}
