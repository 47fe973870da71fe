/*
 * Action carrying one text string, compared and hashed by the string's content.
 */
package textcounter.actions;

public final class ExtraStatText extends Action {
    public final String text;

    public ExtraStatText(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return "ExtraStatText(text=" + text + ')';
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ExtraStatText)) return false;
        ExtraStatText o = (ExtraStatText) other;
        // A null text makes equals and hashCode throw NullPointerException, so the text must be
        // non-null.
        return text.equals(o.text);
    }

    @Override
    public int hashCode() {
        return this.text.hashCode();
    }
}
