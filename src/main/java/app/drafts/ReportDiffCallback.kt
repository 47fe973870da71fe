package app.drafts

import androidx.recyclerview.widget.DiffUtil

class ReportDiffCallback : DiffUtil.ItemCallback<ReportOrNativeAd>() {
  // Whole-item equality.
  override fun areContentsTheSame(
    oldItem: ReportOrNativeAd,
    newItem: ReportOrNativeAd,
  ): Boolean {
    return oldItem == newItem
  }

  // Same report id, or same ad id when neither item holds a report.
  override fun areItemsTheSame(
    oldItem: ReportOrNativeAd,
    newItem: ReportOrNativeAd,
  ): Boolean {
    // A report and an ad are never the same item, and mixed pairs return false before
    // requireReport could throw.
    return if (oldItem.hasReport() && newItem.hasReport()) {
      oldItem.requireReport().id == newItem.requireReport().id
    } else if (oldItem.hasReport() || newItem.hasReport()) {
      false
    } else {
      oldItem.adId == newItem.adId
    }
  }
}
