/*
 * Immutable action wrapping a Report, whose equality, hash and string form all come from that
 * report.
 */
package textcounter.actions;

import nortero.details.main.store.entities.Report;

/**
 * Action for editing a report.
 */
public final class EditReport extends Action {
    public final Report report;

    public EditReport(final Report report) {
        this.report = report;
    }

    @Override
    public String toString() {
        return "EditReport(report=" + this.report + ")";
    }

    @Override
    public int hashCode() {
        return this.report.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof EditReport)) return false;
        EditReport o = (EditReport) other;
        // Depends on Report.equals; a null report throws NullPointerException here and in
        // hashCode, so it must be non-null.
        return this.report.equals(o.report);
    }
}
