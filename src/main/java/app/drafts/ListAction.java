package app.drafts;

/** A tap on a note card: which action, on which row of the list. */
public abstract class ListAction {
}
