package ai.review.ui

import app.drafts.ReportOrNativeAd
import app.drafts.ReportViewModel
import app.drafts.ViewState2
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body chosen by kind: 4 renders a folder's notes (a list of ReportOrNativeAd) with
 * their totals, 5 loads the notes of a folder (its name) again. target is the ReportViewModel.
 * (Kind 0 of AiInitObserver joins with the AI analysis.)
 */
class CoroutineTask(
    private val target: Any?,
    private val input: Any?,
    completion: Continuation<Unit>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = target as ReportViewModel
        when (kind) {
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val reports = input as List<ReportOrNativeAd>
                val headerStats = aggregateReports(reports)
                viewModel.reportsState.accept(ViewState2(reports, false, false, reports.isEmpty(), null, headerStats))
                viewModel.isLoading.value = false
            }
            else -> viewModel.loadReports(input as String)
        }
    }
}
