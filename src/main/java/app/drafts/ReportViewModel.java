/*
 * View model behind the report list. loadReports follows one folder's reports from the DAO,
 * replacing any earlier subscription, and hands each list to ReportsResultHandler, which maps it,
 * renders it or handles a failure. importDraft computes text statistics on the io scheduler and
 * passes the four combined groups to ExportStatsHandler. onImportRequested picks the source for
 * that: an item of the current reportsState, or a report id handled by ExportReportTask. The load
 * subscription is kept in its own field and disposed in onCleared, while the import work goes into
 * the base class's disposables.
 */
package app.drafts;

import androidx.lifecycle.MutableLiveData;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.jakewharton.rxrelay2.PublishRelay;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import android.content.SharedPreferences;
import android.net.Uri;

import nortero.details.main.store.ReportDatabase;
import nortero.details.main.store.daos.ReportDao;

import base.ViewModelBase;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import kotlinx.coroutines.Dispatchers;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.rx2.RxConvertKt;
import app.version.DelegatingHandler;
import stats.StatsProvider;
import textcounter.actions.TextStatsTask;

/**
 * Holds reports, UI events and PDF names as relays. Work started here is tracked so clear() can
 * stop it.
 */
public final class ReportViewModel extends ViewModelBase {
   /**
    * Set to the folder on each loadReports call.
    */
   public String pendingTitle;
   /**
    * Holds only the current folder subscription. loadReports replaces it, and onCleared disposes
    * it.
    */
   public Disposable disposable;
   public final ReportDao reportDao;
   public final BehaviorRelay<ViewState2> reportsState;
   public final BehaviorRelay<Object> uiEvents;
   public final BehaviorRelay<String> exportedFileName;
   /** The screens the list asks its host to show. */
   public final PublishRelay<ListScreen> events;
   public final MutableLiveData<Boolean> isLoading;
   public boolean isPremium;

   /**
    * appDatabase is accepted here, but this class keeps no reference to it.
    */
   public ReportViewModel(ReportDao reportDao, ReportDatabase appDatabase, boolean isPremium) {
      super();
      this.reportDao = reportDao;
      this.reportsState = BehaviorRelay.create();
      this.uiEvents = BehaviorRelay.create();
      this.exportedFileName = BehaviorRelay.create();
      this.events = PublishRelay.create();
      this.isLoading = new MutableLiveData<>();
      // Seeding the BehaviorRelay with an initial state means getValue and new subscribers have a
      // state before the first load finishes.
      this.reportsState.accept(new ViewState2(null, false, false, false, null, null));
      this.isPremium = isPremium;
   }

   @Override
   protected final void onCleared() {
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
      // pendingTitle is set even if the load below fails.
      this.pendingTitle = folder;
      Disposable current = this.disposable;
      // Disposing the old subscription first means only one folder is ever followed, so a late
      // emission from the previous folder cannot overwrite the new list.
      if (current != null) {
         current.dispose();
      }
      // postValue may be called from any thread, and observers get the value on the main thread.
      this.isLoading.postValue(Boolean.TRUE);
      ReportsResultHandler toItems = new ReportsResultHandler(this, 1);
      ReportsResultHandler onItems = new ReportsResultHandler(this, 2);
      ReportsResultHandler onFailure = new ReportsResultHandler(this, 3);
      // switchMap drops the mapping still running for an older table emission once a newer one
      // arrives, so only the latest list is rendered.
      this.disposable = RxConvertKt.asObservable(this.reportDao.getAllReports(folder), Dispatchers.getIO())
              .switchMap(list -> (Observable<List<ReportOrNativeAd>>) toItems.invoke(list))
              .subscribe(onItems::invoke, onFailure::invoke);
   }

   /**
    * Starts several text statistics tasks on the io scheduler and merges them into one result. The
    * result is delivered to the ExportStatsHandler together with the text, title, uri and this model.
    */
   public final void importDraft(String draftText, String title, SharedPreferences preferences, Uri uri) {
      TextStatsTask task7 = new TextStatsTask(draftText, 7);
      Single<Object> source7 = Single.fromCallable(task7);
      Scheduler io = Schedulers.io();
      Single<Object> statFlow7 = source7.subscribeOn(io);
      TextStatsTask task5 = new TextStatsTask(draftText, 5);
      // Each Single.fromCallable is cold, so every zip below that includes a flow subscribes to it
      // again and runs its task again on its own io thread.
      Single<Object> statFlow5 = Single.fromCallable(task5).subscribeOn(io);
      TextStatsTask task6 = new TextStatsTask(draftText, 6);
      Single<Object> statFlow6 = Single.fromCallable(task6).subscribeOn(io);
      String encoding = preferences.getString("encoding_set", "UTF-8");
      TextStatsTask task1 = new TextStatsTask(draftText, 1);
      Single<Object> statFlow1 = Single.fromCallable(task1).subscribeOn(io);
      // The charset name comes from the "encoding_set" preference, defaulting to "UTF-8".
      // Charset.forName throws here, on the calling thread, for a name the JVM does not know.
      Charset charset = Charset.forName(encoding);
      // This is the draft's size in bytes under that charset, which differs from the character
      // count for multi-byte text.
      Callable<Object> encodedTask = () -> draftText.getBytes(charset).length;
      // The groups are StatsProvider's: basic, extra, length and time, in the order the pages read them.
      StatsProvider provider = new StatsProvider(preferences);
      Single<Object> combined = Single.zip(statFlow5, statFlow7, statFlow1, statFlow6, (words, chars, paragraphs, sentences) -> provider.basicStats((Triple<?, ?, ?>) words, (Pair<?, ?>) chars, (Integer) paragraphs, (Triple<?, ?, ?>) sentences));
      Single<Object> zipped = Single.zip(statFlow5, Single.fromCallable(encodedTask).subscribeOn(io), (words, size) -> provider.extraStats((Triple<?, ?, ?>) words, (Integer) size));
      Function1<Object, Object> mapperTask = sentences -> provider.lengthStats((Triple<?, ?, ?>) sentences);
      CallbackBridge mapper = new CallbackBridge(mapperTask, 7);
      Single<Object> mapped = statFlow6.map(mapper);
      // The four groups are listed in a fixed order for the handler. observeOn(io) means
      // ExportStatsHandler runs on an io thread, not the caller's.
      Single<List<Object>> result = Single.zip(combined, zipped, mapped, Single.zip(statFlow5, statFlow7, new DelegatingHandler(provider, 1)), (basic, extra, length, time) -> Arrays.asList(basic, extra, length, time)).observeOn(io);
      ExportStatsHandler handler = new ExportStatsHandler(draftText, title, uri, this);
      CallbackBridge onNext = new CallbackBridge(handler, 6);
      Disposable subscriber = result.subscribe((Consumer<Object>) onNext);
      this.getDisposables().add(subscriber);
   }

   public final void onImportRequested(Integer position, Integer reportId, SharedPreferences preferences, Uri uri) {
      // A non-null position takes priority over reportId, and reportId is ignored in that case.
      if (position != null) {
         ViewState2 state = this.reportsState.getValue();
         List reports;
         if (state != null) {
            reports = state.getReports();
         } else {
            reports = null;
         }

         if (reports != null) {
            // position must index the current reports list. If the item there is not a report,
            // nothing is started.
            ReportOrNativeAd item = (ReportOrNativeAd)reports.get(position);
            if (item.hasReport()) {
               String name = item.requireReport().getName();
               String dataText = item.requireReport().getDataText();
               this.importDraft(dataText, name, preferences, uri);
               return;
            }
         }
      } else if (reportId != null) {
         ExportReportTask task = new ExportReportTask(this, reportId, preferences, uri);
         // The task runs on the computation scheduler. Its result is discarded by the empty
         // consumer, so all of its effect happens inside the task.
         Single<Object> flow = Single.fromCallable(task).subscribeOn(Schedulers.computation());
         Consumer<Object> onSuccess = Functions.emptyConsumer();
         Consumer<Throwable> onError = Functions.ON_ERROR_MISSING;
         Disposable callback = flow.subscribe(onSuccess, onError);
         this.getDisposables().add(callback);
      }

   }

   /**
    * The relay is seeded in the constructor, so this returns a state once the model exists.
    */
   public final ViewState2 getReportsState() {
      Object state = this.reportsState.getValue();
      return (ViewState2)state;
   }
}
