package app.drafts

/** The folders of the Notes tab: [FoldersLoading] while they load, then [Success]. */
sealed class FoldersState

/** The folders are loading. */
object FoldersLoading : FoldersState()
