package app.drafts;

import android.os.Bundle;

import androidx.lifecycle.ViewModelKt;

import java.util.ArrayList;
import java.util.List;

import ai.review.ui.CoroutineTask;
import analytics.Analytics;
import metrics.ItemCountEvent;
import tracking.PreferenceChangeEvent;
import nortero.details.main.store.entities.Report;

/**
 * Callback chosen by variant: 0 handles a delete failure, 1 maps the report list with ad slots, 2
 * starts a coroutine for the list, and any other value handles a fetch failure.
 */
public final class ReportsResultHandler implements h9.c_2 {
    public final int variant;
    public final ReportViewModel viewModel;

    public ReportsResultHandler(ReportViewModel reportViewModel, int i) {
        this.variant = i;
        this.viewModel = reportViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        s8.w_2 unit = s8.w_2.a;
        ReportViewModel reportViewModel = this.viewModel;
        switch (i) {
            case 0:
                Throwable th = (Throwable) obj;
                Bundle bundle = new Bundle();
                // getMessage may be null. The bundle then holds a null Msg.
                bundle.putString("Msg", th.getMessage());
                Analytics.logEvent(new PreferenceChangeEvent("delete_note_fail"), bundle);
                reportViewModel.reportsState.accept(ReportsViewState.copyWithDefaults(reportViewModel.getReportsState(), null, true, false, false, null, 45));
                return unit;
            case 1:
                List<Report> list = (List) obj;
                int size = list.size();
                Integer valueOf;
                // Size buckets: 5–9 logs 5, 10–19 logs 10, 20–49 logs 20, and 50 or more logs 50.
                // Fewer than 5 logs nothing. For example, 27 reports logs 20.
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
                    Analytics.logEvent(new ItemCountEvent(valueOf), null);
                }
                // Premium users get every report in order with no ad slots.
                if (reportViewModel.isPremium) {
                    ArrayList arrayList = new ArrayList(t8.p_2.b0((Iterable) list, 10));
                    for (Report report : list) {
                        arrayList.add(new ReportOrNativeAd(report, ""));
                    }
                    int bufferSize = t7.b_2.a;
                    return new e8.o_2(arrayList);
                }
                // Native ad placeholders go after the first report and before the fifth one.
                ArrayList arrayList2 = new ArrayList();
                int i2 = 0;
                for (Object next : list) {
                    int i3 = i2 + 1;
                    // The index can only go negative after more than Integer.MAX_VALUE items.
                    if (i2 < 0) {
                        Analytics.throwIndexOverflow();
                        throw null;
                    }
                    Report report2 = (Report) next;
                    // For reports A to F the result is A, ad, B, C, D, ad, E, F. A list of one
                    // report still gets an ad after it.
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
                List list3 = (List) t8.o_2.E0(arrayList2);
                int bufferSize = t7.b_2.a;
                return new e8.o_2((List) list3);
            case 2:
                List<Report> list2 = (List) obj;
                t9.a0_2.v(ViewModelKt.a(reportViewModel), null, null, new CoroutineTask(reportViewModel, list2, null, 4), 3);
                return unit;
            default:
                Throwable th2 = (Throwable) obj;
                th2.printStackTrace();
                // A fetch failure ends loading. The state is updated, the message is logged, and
                // the loading flag receives false.
                reportViewModel.reportsState.accept(ReportsViewState.copyWithDefaults(reportViewModel.getReportsState(), null, true, false, false, null, 45));
                Bundle bundle2 = new Bundle();
                bundle2.putString("Msg", th2.getMessage());
                Analytics.logEvent(new PreferenceChangeEvent("db_fetch_fail"), bundle2);
                reportViewModel.isLoading.j(Boolean.FALSE);
                return unit;
        }
    }
}
