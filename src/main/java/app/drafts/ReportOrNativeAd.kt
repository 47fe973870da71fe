package app.drafts

import nortero.details.main.store.entities.Report

/**
 * List item holding either a report or a native ad id.
 */
data class ReportOrNativeAd(
  val report: Report?,
  val adId: String,
) {

  fun hasReport(): Boolean = report != null
  
  /**
   * Throws IllegalStateException when report is null. Check hasReport() first.
   */
  fun requireReport(): Report = checkNotNull(report)
}
