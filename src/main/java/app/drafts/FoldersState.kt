package app.drafts

/** The folders of the Notes tab: [ReportsState] while they load, then [Success]. */
sealed class FoldersState

/** The folders are loading. */
object ReportsState : FoldersState()
