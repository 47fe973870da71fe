/*
 * Shows grouped text statistics. onCreateDialog inflates an empty container and subscribes once to
 * the bus for an ExtraStatText. It builds every group with StatsProvider away from the main
 * thread, then fills the container on the main thread. The subscription is cleared in onDestroy.
 */
package stats

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.preference.PreferenceManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import nortero.details.main.R
import textcounter.actions.ArticleFlowFactory
import textcounter.actions.ExtraStatText

/**
 * The extra statistics of the text last sent on the bus as [ExtraStatText] (the editor's text or a
 * note's): basic, extra, length and time groups, built by [StatsProvider].
 */
class ExtraStatsDialog : DialogFragment() {

    private val disposables = CompositeDisposable()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_extra_stats, null)
        val container = view.findViewById<LinearLayout>(R.id.llStatsContainer)
        // StatsProvider is given the default shared preferences.
        val provider = StatsProvider(PreferenceManager.getDefaultSharedPreferences(requireContext()))
        // The bus replays the text pushed just before the dialog was shown.
        disposables.add(
            ArticleFlowFactory.create(ExtraStatText::class.java, Schedulers.io())
                .take(1)
                .map { provider.allStats(it.text) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ addGroups(it, container) }, Throwable::printStackTrace)
        )
        // Returned before the statistics arrive, so the dialog opens empty and its rows are added
        // once the bus delivers.
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.stats_title)
            .setView(view)
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }

    private fun addGroups(groups: List<StatGroup>, container: LinearLayout) {
        val inflater = LayoutInflater.from(container.context)
        for (group in groups) {
            // The parent is passed only to supply layout params. The view is not attached during
            // inflation and is added explicitly on the next line.
            val title = inflater.inflate(R.layout.item_stat_group, container, false) as TextView
            title.setText(group.title)
            container.addView(title)
            // Rows follow their group's title in list order, so the container reads title, rows,
            // next title, and so on.
            for (item in group.rows) {
                val row = inflater.inflate(R.layout.item_stat_row, container, false)
                row.findViewById<TextView>(R.id.tvStatLabel).setText(item.label)
                row.findViewById<TextView>(R.id.tvStatValue).text = item.value
                container.addView(row)
            }
        }
    }

    override fun onDestroy() {
        // Disposing here stops a result that arrives after destruction from adding views. If an
        // error occurs instead, it is only printed and the container stays empty.
        disposables.clear()
        super.onDestroy()
    }
}
