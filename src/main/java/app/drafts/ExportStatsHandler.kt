package app.drafts

import android.net.Uri

/**
 * Takes the statistics groups that [ReportViewModel.importDraft] built for a note's text and hands
 * them on, with the text, the note's name and the picked document, as [ExportPdfData] on the
 * model's [ReportViewModel.uiEvents] (NoteActionHandler kind 2 writes the PDF).
 */
class ExportStatsHandler(
    @JvmField val text: String,
    @JvmField val title: String,
    @JvmField val uri: Uri,
    @JvmField val viewModel: ReportViewModel,
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(stats: Any?): Any? {
        viewModel.uiEvents.accept(ExportPdfData(text, stats as List<Stat>, title, uri))
        return Unit
    }
}
