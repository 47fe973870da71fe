package textcounter.actions;

/** A note's text sent to the Input tab's editor ("edit" on a note card). */
public final class EditNoteAction extends Action {
    public final String text;

    public EditNoteAction(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return "EditNoteAction(text=" + text + ')';
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof EditNoteAction)) return false;
        EditNoteAction o = (EditNoteAction) other;
        return text.equals(o.text);
    }

    @Override
    public int hashCode() {
        return this.text.hashCode();
    }
}
