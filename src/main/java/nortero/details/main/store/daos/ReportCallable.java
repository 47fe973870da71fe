/*
 * Adapts a single Report write to the Function1 callback that DBUtil.performBlocking runs with a
 * SQLiteConnection, dispatching on kind to a static entry point of ReportDao_Impl. In
 * ReportDao_Impl, updateReport passes 0, which reaches updateReportTx, and deleteReport passes 1,
 * which reaches deleteReportTx. saveReport passes 2, which falls to the default branch and
 * saveReportTx, so any value other than 0 or 1 also saves.
 */
package nortero.details.main.store.daos;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;
import nortero.details.main.store.entities.Report;

public final class ReportCallable implements Function1 {
  public final int kind;

  public final ReportDao_Impl dao;

  public final Report report;

  public ReportCallable(ReportDao_Impl dao, Report report, int kind) {
    this.kind = kind;
    this.dao = dao;
    this.report = report;
  }

  @Override
  public final Object invoke(Object obj) {
    switch (kind) {
        case 0: {
            Report report = this.report;
            SQLiteConnection connection = (SQLiteConnection) obj;
            return ReportDao_Impl.updateReportTx(dao, report, connection);
        }
        case 1: {
            Report report = this.report;
            SQLiteConnection connection = (SQLiteConnection) obj;
            return ReportDao_Impl.deleteReportTx(dao, report, connection);
        }
        default: {
            Report report = this.report;
            SQLiteConnection connection = (SQLiteConnection) obj;
            return ReportDao_Impl.saveReportTx(dao, report, connection);
        }
    }
  }
}
