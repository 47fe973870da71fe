package app.drafts

/**
 * Drafts view state.
 */
data class ViewState(
  val drafts: List<String>? = null,
  val successDraftDeletion: Boolean = false,
  val successHistoryDeletion: Boolean = false,
  val showError: Boolean = false,
  val noReports: Boolean = false
)
