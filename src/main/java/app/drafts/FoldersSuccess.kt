package app.drafts

/**
 * Success state.
 *
 * @property folders Fetched folders.
 */
data class Success(
  val folders: List<String>
) : FoldersState()
