package app.drafts

import nortero.details.main.store.data.DraftWithHistory

/**
 * Drafts view state.
 */
data class ViewState(
  val drafts: List<DraftWithHistory>? = null,
  val successDraftDeletion: Boolean = false,
  val successHistoryDeletion: Boolean = false,
  val showError: Boolean = false,
  val noReports: Boolean = false
)
