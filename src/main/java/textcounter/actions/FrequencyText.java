/*
 * Action carrying one text string, compared and hashed by the string's content.
 */
package textcounter.actions;

public final class FrequencyText extends Action {
    public final String text;

    public FrequencyText(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return "FrequencyText(text=" + text + ')';
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FrequencyText)) return false;
        FrequencyText o = (FrequencyText) other;
        // A null text makes equals and hashCode throw NullPointerException, so the text must be
        // non-null.
        return text.equals(o.text);
    }

    @Override
    public int hashCode() {
        return this.text.hashCode();
    }
}
