package app.drafts;

/**
 * List action for a PDF export tap. Equality and hash depend only on the row position.
 */
public final class ExportPdfClick extends ListAction {
    public final int position;

    public ExportPdfClick(int i) {
        this.position = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExportPdfClick)) {
            return false;
        }
        return this.position == ((ExportPdfClick) obj).position;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.position);
    }

    @Override
    public final String toString() {
        return new StringBuilder("ExportPdf(position=").append(this.position).append(')').toString();
    }
}
