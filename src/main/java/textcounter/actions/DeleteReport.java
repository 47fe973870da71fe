/*
 * Action wrapping a Report with value semantics: equality, hashing and the string form all
 * delegate to the wrapped report.
 */
package textcounter.actions;

import nortero.details.main.store.entities.Report;

public final class DeleteReport extends Action {
    public final Report report;

    public DeleteReport(Report report) {
        this.report = report;
    }

    @Override
    public String toString() {
        return "DeleteReport(report=" + this.report + ")";
    }

    @Override
    public int hashCode() {
        // A null report makes hashCode and equals throw NullPointerException, so the report must
        // be non-null.
        return this.report.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof  DeleteReport)) return false;
        DeleteReport o = (DeleteReport) other;
        return this.report.equals(o.report);
    }
}
