package stats

import androidx.annotation.StringRes
import app.drafts.Stat

/** One row of a statistics group: its label and the value shown for it. */
data class StatItem(@StringRes @JvmField val label: Int, @JvmField val value: String) : Stat()
