package textcounter.actions;

/** A draft picked in the Drafts tab, to be edited in the editor as that draft. */
public final class DraftUpdate extends Action {
    public final String text;
    public final Long draftId;

    public DraftUpdate(final String text, final Long draftId) {
        this.text = text;
        this.draftId = draftId;
    }
}
