package app.drafts

/**
 * The notes list's state.
 * When showError is set and errorMessage is null, the generic error message is shown.
 */
data class ViewState2(
    val reports: List<ReportOrNativeAd>?,
    val showError: Boolean,
    val successDeletion: Boolean,
    val noReports: Boolean,
    val errorMessage: String?,
    val headerStats: HeaderStats?,
)
