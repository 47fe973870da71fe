package app.drafts;

/** Base of the actions that the drafts list sends for a draft or one of its history entries. */
public abstract class DraftAction {
}
