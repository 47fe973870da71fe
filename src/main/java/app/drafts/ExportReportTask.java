/*
 * Background callable that looks a report up by id through the view model's DAO. When the report
 * is found, it passes the report's data text and name, with the given preferences and Uri, to
 * importDraft. It always returns Unit, so the result tells callers nothing about whether a report
 * was found.
 */
package app.drafts;

import android.content.SharedPreferences;
import android.net.Uri;

import java.util.concurrent.Callable;

import nortero.details.main.store.entities.Report;

public final class ExportReportTask implements Callable {
    public final ReportViewModel viewModel;
    public final Integer reportId;
    public final SharedPreferences preferences;
    public final Uri uri;

    public ExportReportTask(ReportViewModel reportViewModel, Integer num, SharedPreferences sharedPreferences, Uri uri2) {
        this.viewModel = reportViewModel;
        this.reportId = num;
        this.preferences = sharedPreferences;
        this.uri = uri2;
    }

    @Override
    public final Object call() {
        ReportViewModel reportViewModel = this.viewModel;
        Report byId = reportViewModel.reportDao.getById(this.reportId);
        if (byId != null) {
            String dataText = byId.getDataText();
            String name = byId.getName();
            reportViewModel.importDraft(dataText, name, this.preferences, this.uri);
        }
        return kotlin.Unit.INSTANCE;
    }
}
