package textcounter.actions;

/** A draft of the editor's text was saved. */
public final class DraftSaved extends Action {
}
