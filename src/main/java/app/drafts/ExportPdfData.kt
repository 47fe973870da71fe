package app.drafts

import android.net.Uri

/**
 * [UiEvent] to export a report to PDF.
 */
data class ExportPdfData(
  val input: String,
  val stats: List<Stat>,
  val reportName: String,
  val fileUri: Uri
) : UiEvent()
