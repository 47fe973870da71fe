/*
 * Performs one report write for an RxJava Single: kind 0 updates an existing report through the
 * view model's DAO, and any other kind saves it. The DAO call runs on whichever thread subscribes,
 * so the caller's scheduler decides where the database work happens. On success the Single emits
 * TRUE once; an exception becomes onError instead.
 */
package app.editor2;

import nortero.details.main.store.entities.Report;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public final class ReportSaveTask implements SingleOnSubscribe<Boolean> {
    public final int kind;
    public final EditorViewModel viewModel;
    public final Report report;

    public ReportSaveTask(EditorViewModel editorViewModel, Report report, int i) {
        this.kind = i;
        this.viewModel = editorViewModel;
        this.report = report;
    }

    @Override
    public final void subscribe(SingleEmitter<Boolean> emitter) {
        switch (this.kind) {
            case 0:
                {
                    EditorViewModel editorViewModel = this.viewModel;
                    Report report = this.report;
                    try {
                        editorViewModel.getReportDao().updateReport(report);
                        emitter.onSuccess(Boolean.TRUE);
                    } catch (Exception e) {
                        // The update path forwards the error without printing it, while the save
                        // path below also prints the stack trace first.
                        emitter.onError(e);
                    }
                    return;
                }
            default:
                {
                    EditorViewModel editorViewModel = this.viewModel;
                    Report report = this.report;
                    try {
                        editorViewModel.getReportDao().saveReport(report);
                        emitter.onSuccess(Boolean.TRUE);
                    } catch (Exception e) {
                        e.printStackTrace();
                        emitter.onError(e);
                    }
                    return;
                }
        }
    }
}
