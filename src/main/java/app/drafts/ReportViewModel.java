package app.drafts;

import android.content.SharedPreferences;
import android.net.Uri;

import java.nio.charset.Charset;
import java.util.List;

import nortero.details.main.store.ReportDatabase;
import nortero.details.main.store.daos.ReportDao;

import ai.review.ui.ErrorHandler;
import app.version.DelegatingHandler;
import base.ViewModelBase;
import combiners.Combiner;
import defaults.DefaultCallbacks;
import disposal.Disposables;
import flow.ReactiveFlow;
import flowsources.FlowSource;
import flowsources.ScheduledFlow;
import functions.IndexedFunction;
import handles.DisposableHandle;
import prefs.PreferenceSource;
import reducers.Reducer;
import relay.StateRelay;
import results.ResultCallback;
import schedulers.AppSchedulers;
import stream.IoScheduler;
import streams.ReactiveSource;
import streams.Subscriber;
import textcounter.actions.TextStatsTask;

/**
 * Holds reports, drafts and error state as relays. Work started here is tracked so clear() can
 * stop it.
 */
public final class ReportViewModel extends ViewModelBase {
   public String pendingTitle;
   public DisposableHandle disposable;
   public final ReportDao reportDao;
   public final StateRelay reportsState;
   public final StateRelay draftsState;
   public final StateRelay errorState;
   public boolean isFreeTier;

   public ReportViewModel(ReportDao reportDao, ReportDatabase appDatabase, boolean isFreeTier) {
      super();
      this.reportDao = reportDao;
      this.reportsState = new StateRelay();
      this.draftsState = new StateRelay();
      this.errorState = new StateRelay();
      // The reports relay is seeded so the first read of getReportsState sees a state. The drafts
      // and error relays get no value here.
      this.reportsState.accept(new ViewState2(null, false, false, false, null, null));
      this.isFreeTier = isFreeTier;
   }

   @Override
   public final void clear() {
      // This handle is disposed separately because it is kept outside the disposables bag.
      DisposableHandle current = this.disposable;
      if (current != null) {
         Disposables.dispose(current);
      }

      super.clear();
   }

   /**
    * Starts several text statistics tasks on the io scheduler and merges them into one result. The
    * result is delivered to the ErrorHandler together with the text, title, uri and this model.
    */
   public final void importDraft(String draftText, String title, SharedPreferences preferences, Uri uri) {
      TextStatsTask task7 = new TextStatsTask(draftText, 7);
      ReactiveFlow source7 = new FlowSource(task7, 2);
      IoScheduler io = AppSchedulers.io;
      ScheduledFlow statFlow7 = source7.subscribeOn(io);
      TextStatsTask task5 = new TextStatsTask(draftText, 5);
      ScheduledFlow statFlow5 = new FlowSource(task5, 2).subscribeOn(io);
      TextStatsTask task6 = new TextStatsTask(draftText, 6);
      ScheduledFlow statFlow6 = new FlowSource(task6, 2).subscribeOn(io);
      // Falls back to "UTF-8" when no encoding is stored.
      String encoding = preferences.getString("encoding_set", "UTF-8");
      TextStatsTask task1 = new TextStatsTask(draftText, 1);
      ScheduledFlow statFlow1 = new FlowSource(task1, 2).subscribeOn(io);
      // Charset.forName throws on an illegal or unsupported name. That happens synchronously,
      // before any task is subscribed.
      Charset charset = Charset.forName(encoding);
      androidx.media3.datasource.c_2 encodedTask = new androidx.media3.datasource.c_2(2, draftText, charset);
      // combineLatest emits only after each of the five sources has emitted at least once.
      ReactiveFlow combined = ReactiveFlow.combineLatest(statFlow5, statFlow7, statFlow1, statFlow6, new FlowSource(encodedTask, 2).subscribeOn(io), new IndexedFunction(8));
      ReactiveFlow zipped = ReactiveFlow.zip(statFlow5, statFlow7, statFlow6, new Combiner(8));
      androidx.work.impl.model.d_2 mapperTask = new androidx.work.impl.model.d_2(11);
      CallbackBridge mapper = new CallbackBridge(mapperTask, 7);
      ReactiveSource mapped = new ReactiveSource(statFlow6, mapper, 1);
      PreferenceSource preferenceSource = new PreferenceSource(preferences);
      // observeOn(io) means results arrive on the io scheduler, not the main thread.
      ReactiveFlow result = ReactiveFlow.zipFour(combined, zipped, mapped, ReactiveFlow.zipPair(new DelegatingHandler(preferenceSource, 1), statFlow5, statFlow7), new Reducer(7)).observeOn(io);
      ErrorHandler handler = new ErrorHandler(draftText, title, uri, this);
      CallbackBridge onNext = new CallbackBridge(handler, 6);
      Subscriber subscriber = new Subscriber(onNext, 1);
      result.subscribe(subscriber);
      // Adding the subscriber to the bag ends the import when the view model is cleared.
      this.disposables.add(subscriber);
   }

   public final void onImportRequested(Integer position, Integer reportId, SharedPreferences preferences, Uri uri) {
      // Position takes precedence over reportId. If both are null, nothing happens.
      if (position != null) {
         ViewState2 state = (ViewState2)this.reportsState.value.get();
         List reports;
         if (state != null) {
            reports = state.reports;
         } else {
            reports = null;
         }

         // With a position set, a missing state, a missing list or an ad row means nothing
         // happens. reportId is not tried as a fallback.
         if (reports != null) {
            // The position indexes the state's list, which can include ads. An out-of-range value
            // throws.
            ReportOrNativeAd item = (ReportOrNativeAd)reports.get(position);
            if (item.hasReport()) {
               String name = item.requireReport().getName();
               String dataText = item.requireReport().getDataText();
               this.importDraft(dataText, name, preferences, uri);
               return;
            }
         }
      } else if (reportId != null) {
         // This path runs on the computation scheduler. Success is ignored, and errors go to the
         // default error consumer.
         ExportReportTask task = new ExportReportTask(this, reportId, preferences, uri);
         ReactiveFlow flow = new FlowSource(task, 2).subscribeOn(AppSchedulers.computation);
         Combiner onSuccess = DefaultCallbacks.EMPTY_CONSUMER;
         IndexedFunction onError = DefaultCallbacks.ERROR_CONSUMER;
         ResultCallback callback = new ResultCallback(onSuccess, onError, 1);
         flow.subscribe(callback);
         this.disposables.add(callback);
      }

   }

   public final ViewState2 getReportsState() {
      Object state = this.reportsState.value.get();
      return (ViewState2)state;
   }
}
