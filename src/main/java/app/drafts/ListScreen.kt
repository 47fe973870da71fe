package app.drafts

/** A screen the notes list asks its host to show (ReportViewModel.events). */
sealed class ListScreen

/** The Input tab's editor, with the text of a note sent on the bus (EditNoteAction). */
object EditNoteScreen : ListScreen()

/** The extra statistics of a note's text (ExtraStatText on the bus). */
object MoreStatsScreen : ListScreen()

/** The word frequency of a note's text (FrequencyText on the bus). */
object FrequencyScreen : ListScreen()
