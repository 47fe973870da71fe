package app.drafts;

import androidx.lifecycle.MutableLiveData;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.jakewharton.rxrelay2.PublishRelay;

import java.util.List;

import nortero.details.main.store.ReportDatabase;
import nortero.details.main.store.daos.ReportDao;

import base.ViewModelBase;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.rx2.RxConvertKt;

/**
 * Holds reports, drafts and error state as relays. Work started here is tracked so clear() can
 * stop it.
 */
public final class ReportViewModel extends ViewModelBase {
   public String pendingTitle;
   public Disposable disposable;
   public final ReportDao reportDao;
   public final BehaviorRelay<ViewState2> reportsState;
   public final BehaviorRelay<Object> draftsState;
   public final BehaviorRelay<String> errorState;
   /** The screens the list asks its host to show. */
   public final PublishRelay<ListScreen> events;
   public final MutableLiveData<Boolean> isLoading;
   public boolean isPremium;

   public ReportViewModel(ReportDao reportDao, ReportDatabase appDatabase, boolean isPremium) {
      super();
      this.reportDao = reportDao;
      this.reportsState = BehaviorRelay.create();
      this.draftsState = BehaviorRelay.create();
      this.errorState = BehaviorRelay.create();
      this.events = PublishRelay.create();
      this.isLoading = new MutableLiveData<>();
      // The reports relay is seeded so the first read of getReportsState sees a state. The drafts
      // and error relays get no value here.
      this.reportsState.accept(new ViewState2(null, false, false, false, null, null));
      this.isPremium = isPremium;
   }

   @Override
   protected final void onCleared() {
      // This handle is disposed separately because it is kept outside the disposables bag.
      Disposable current = this.disposable;
      if (current != null) {
         current.dispose();
      }

      super.onCleared();
   }

   /**
    * Follows the notes of one folder, newest first: every change of the table maps the list again
    * (ReportsResultHandler 1) and renders it (2); a failure goes to 3.
    */
   public final void loadReports(String folder) {
      this.pendingTitle = folder;
      Disposable current = this.disposable;
      if (current != null) {
         current.dispose();
      }
      this.isLoading.postValue(Boolean.TRUE);
      ReportsResultHandler toItems = new ReportsResultHandler(this, 1);
      ReportsResultHandler onItems = new ReportsResultHandler(this, 2);
      ReportsResultHandler onFailure = new ReportsResultHandler(this, 3);
      this.disposable = RxConvertKt.asObservable(this.reportDao.getAllReports(folder), Dispatchers.getIO())
              .switchMap(list -> (Observable<List<ReportOrNativeAd>>) toItems.invoke(list))
              .subscribe(onItems::invoke, onFailure::invoke);
   }

   /**
    * Starts several text statistics tasks on the io scheduler and merges them into one result. The
    * result is delivered to the ErrorHandler together with the text, title, uri and this model.
    */
   /* (joins with the PDF export, issue 8)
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
   */

   public final ViewState2 getReportsState() {
      Object state = this.reportsState.getValue();
      return (ViewState2)state;
   }
}
