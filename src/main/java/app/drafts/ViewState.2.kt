package app.drafts

/**
 * When showError is set and errorMessage is null, the generic error message is shown.
 */
data class ViewState(
    val reports: List<ReportOrNativeAd>?,
    val showError: Boolean,
    val successDeletion: Boolean,
    val noReports: Boolean,
    val errorMessage: String?,
    val headerStats: HeaderStats?,
)
