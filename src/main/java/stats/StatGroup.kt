package stats

import androidx.annotation.StringRes
import app.drafts.Stat

/** A titled group of statistics rows (basic, extra, length, time). */
data class StatGroup(@StringRes @JvmField val title: Int, @JvmField val rows: List<StatItem>) : Stat()
