/*
 * Callbacks for the report list pipeline in ReportViewModel, picked by variant. Variant 0 handles
 * a delete failure and any value above 2 handles a fetch failure; both log an analytics event with
 * the error message and push the current state with its error flag set. The fetch failure branch
 * also clears isLoading. Variant 1 maps a report list to an Observable of rows, logging a size
 * bucket and adding native ad rows when isPremium is false. Variant 2 hands the rows to a
 * CoroutineTask launched in the view model scope.
 */
package app.drafts;

import android.os.Bundle;

import androidx.lifecycle.ViewModelKt;

import java.util.ArrayList;
import java.util.List;

import ai.review.ui.CoroutineTask;
import analytics.Analytics;
import events.PreferenceChangeEvent;
import io.reactivex.Observable;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import nortero.details.main.store.entities.Report;

public final class ReportsResultHandler implements Function1 {
    public final int variant;
    public final ReportViewModel viewModel;

    public ReportsResultHandler(ReportViewModel reportViewModel, int i) {
        this.variant = i;
        this.viewModel = reportViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        Unit unit = Unit.INSTANCE;
        ReportViewModel reportViewModel = this.viewModel;
        switch (i) {
            case 0:
                Throwable th = (Throwable) obj;
                Bundle bundle = new Bundle();
                bundle.putString("Msg", th.getMessage());
                Analytics.logEvent(new PreferenceChangeEvent("delete_note_fail"), bundle);
                reportViewModel.reportsState.accept(withError(reportViewModel.getReportsState()));
                return unit;
            case 1:
                List<Report> list = (List) obj;
                int size = list.size();
                Integer valueOf;
                // Size buckets: 7 reports log notes_count_5, 35 log notes_count_20 and 120 log
                // notes_count_50; fewer than 5 log nothing.
                if (5 <= size && size < 10) {
                    valueOf = 5;
                } else if (10 <= size && size < 20) {
                    valueOf = 10;
                } else if (20 <= size && size < 50) {
                    valueOf = 20;
                } else if (size >= 50) {
                    valueOf = 50;
                } else {
                    valueOf = null;
                }
                if (valueOf != null) {
                    Analytics.logEvent(new PreferenceChangeEvent("notes_count_" + valueOf), null);
                }
                // Every report becomes a row with an empty ad unit id, and no ad rows are added.
                if (reportViewModel.isPremium) {
                    ArrayList arrayList = new ArrayList(list.size());
                    for (Report report : list) {
                        arrayList.add(new ReportOrNativeAd(report, ""));
                    }
                    return Observable.just(arrayList);
                }
                // Native ad placeholders go after the first report and before the fifth one.
                ArrayList arrayList2 = new ArrayList();
                int i2 = 0;
                for (Object next : list) {
                    int i3 = i2 + 1;
                    // Guards the index counter against wrapping past Integer.MAX_VALUE, as
                    // Kotlin's indexed loops do.
                    if (i2 < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    Report report2 = (Report) next;
                    // With six reports r0..r5 the rows are r0, ad, r1, r2, r3, ad, r4, r5; with
                    // four or fewer reports only the ad after r0 appears, and an empty list gives
                    // no rows.
                    if (i2 != 0) {
                        if (i2 != 4) {
                            arrayList2.add(new ReportOrNativeAd(report2, ""));
                        } else {
                            arrayList2.add(new ReportOrNativeAd(null, "YOUR_NATIVE_AD_UNIT_ID"));
                            arrayList2.add(new ReportOrNativeAd(report2, ""));
                        }
                    } else {
                        arrayList2.add(new ReportOrNativeAd(report2, ""));
                        arrayList2.add(new ReportOrNativeAd(null, "YOUR_NATIVE_AD_UNIT_ID"));
                    }
                    i2 = i3;
                }
                // Copies the rows into a new list before wrapping them.
                List list3 = (List) CollectionsKt.toList(arrayList2);
                return Observable.just((List) list3);
            case 2:
                List<ReportOrNativeAd> list2 = (List) obj;
                // The empty context keeps the scope's own dispatcher for this launch.
                BuildersKt.launch(ViewModelKt.getViewModelScope(reportViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CoroutineTask(reportViewModel, list2, null, 4));
                return unit;
            default:
                Throwable th2 = (Throwable) obj;
                th2.printStackTrace();
                reportViewModel.reportsState.accept(withError(reportViewModel.getReportsState()));
                Bundle bundle2 = new Bundle();
                bundle2.putString("Msg", th2.getMessage());
                Analytics.logEvent(new PreferenceChangeEvent("db_fetch_fail"), bundle2);
                // postValue, so this works from whichever thread delivers the error.
                reportViewModel.isLoading.postValue(Boolean.FALSE);
                return unit;
        }
    }

    /** The state with showError set and no message of its own (the generic one shows). */
    private static ViewState2 withError(ViewState2 state) {
        return state.copy(state.getReports(), true, state.getSuccessDeletion(), state.getNoReports(), null, state.getHeaderStats());
    }
}
