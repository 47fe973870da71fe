package ai.review.ui

import analytics.Analytics
import android.view.View
import app.drafts.HeaderStats
import app.drafts.ReportOrNativeAd
import app.editor2.EditorViewModel
import events.PreferenceChangeEvent
//import nortero.details.main.feature.edit.EditActivity
//import nortero.details.main.feature.folders.FolderSelectionActivity

suspend fun screenViewEffect(mode: AiMode){
    Analytics.logEvent(PreferenceChangeEvent("ai_screen_view_${mode.name.lowercase()}"), null)
}

suspend fun inventoryViewEffect(viewModel: ModelViewModel){
    viewModel.refresh()
    Analytics.logEvent(PreferenceChangeEvent("ai_inventory_screen_view"), null)
}

suspend fun invokeCallback(callback: () -> Unit){
    callback()
}

/*
suspend fun hideEditAd(activity: EditActivity){
    activity.binding.layout.visibility = View.GONE
    activity.binding.adView.visibility = View.VISIBLE
}

suspend fun hideFolderAd(activity: FolderSelectionActivity){
    activity.binding.root.visibility = View.GONE
    activity.binding.adView.visibility = View.VISIBLE
}
*/

/**
 * The editor's current folder wins; the DAO's default folder id is only looked up when none is
 * set.
 */
suspend fun defaultFolderId(viewModel: EditorViewModel): String{
    return viewModel.currentFolderId ?: viewModel.foldersDao.getDefaultFolderIdSync()
}

suspend fun aggregateReports(reports: List<ReportOrNativeAd>):HeaderStats{
    val reportCount = reports.count { it.hasReport() }
    var totalWords = 0
    var totalCharCount = 0
    var totalSentences = 0
    var totalParagraphs = 0

    // Only entries holding a report are summed, and only they are counted in reportCount (native
    // ad entries are not).
    var filteredReports = reports.filter { it.hasReport() }
    for (reportNative in filteredReports){
        val report = reportNative.requireReport()
        // A null field counts as zero; text that is not a whole number makes toInt throw
        // NumberFormatException and aborts the whole total.
        totalWords += (report.words ?: "0").toInt()
        totalCharCount += (report.characters ?: "0").toInt()
        totalSentences += (report.sentences ?: "0").toInt()
        totalParagraphs += (report.paragraphs ?: "0").toInt()
    }
    return HeaderStats(reportCount, totalWords, totalCharCount, totalSentences, totalParagraphs)
}
