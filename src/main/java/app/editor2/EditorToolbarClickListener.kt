/*
 * Handles toolbar clicks, with the action code fixed at construction choosing the branch: 0 saves,
 * 1 starts AI analysis, 2 shows extra statistics, 3 asks for confirmation, 4 undoes, and any other
 * code redoes. Undo and redo trade entries between the view model's backStack and redoStack, then
 * push the chosen text to navigationRelay and search. The AI branch checks the premium and trial
 * limit first, then the active model file, and launches analysis only when both pass.
 */
package app.editor2

import ai.prompt.AiPromptTemplates
import ai.review.ui.ModelRepository
import analytics.Analytics
import events.PreferenceChangeEvent
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager
import app.backuprestore.ui.DialogNoClickListener
import textcounter.actions.ArticleFlowFactory
import textcounter.actions.ExtraStatText
import base.ActivityOwner
import stats.ExtraStatsDialog
import nortero.details.main.R
import nortero.details.main.feature.ai.AiAnalysisActivity
import nortero.details.main.feature.ai.AiModelInventoryActivity

class EditorToolbarClickListener(val fragment: ContextSourceLb, val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when(action){
            0 -> {
                Analytics.logEvent(PreferenceChangeEvent("note_add"), null)
                fragment.save()
            }
            2 -> {
                Analytics.logEvent(PreferenceChangeEvent("extra_stat"), null)
                // The dialog opens only when there is a state with a report whose dataText is
                // non-null; otherwise the click does nothing.
                val state = fragment.viewModel.stateRelay.value
                if (state != null) {
                    val r = state.report
                    if (r != null) {
                        // The text is posted to the cache before the dialog is shown.
                        ArticleFlowFactory.cache.accept(ExtraStatText(r.dataText ?: return))
                        ExtraStatsDialog().show(
                            fragment.childFragmentManager,
                            ExtraStatsDialog::class.java.name
                        )
                    }
                }
            }
            3 -> {
                val p = AlertDialog.Builder(fragment.requireContext())
                p.setTitle(R.string.edit_alert_title)
                p.setMessage(R.string.edit_alert_desc)
                // The yes button gets a DialogButtonListener with code 4, the same code as the
                // undo branch.
                p.setPositiveButton(R.string.yes, DialogButtonListener(fragment,4))
                p.setNegativeButton(R.string.no, DialogNoClickListener(2))
                p.setIcon(R.drawable.ic_warning_black_24dp)
                p.create().show()
            }
            4 -> {
                val f = fragment
                val vm = f.viewModel
                if (vm.backStack.isNotEmpty()) {
                    // An entry equal to the current text is skipped: with backStack [A, B] and
                    // current B, B is popped and then A, so the view moves to A; with [B] alone,
                    // path stays B.
                    var path = vm.backStack.pop()
                    val current = vm.currentState().reportText
                    if (current == path && vm.backStack.isNotEmpty()) {
                        path = vm.backStack.pop()
                    }
                    current!!
                    // Below 100 entries the push grows the stack; at 100 or more, the entry at
                    // index 0 is removed first, so this push never takes it past 100.
                    if (vm.redoStack.size < 100) vm.redoStack.push(current) else {
                        vm.redoStack.removeAt(0)
                        vm.redoStack.push(current)
                    }
                    vm.updateCounts()
                    // Counts are updated first, then the path goes to navigationRelay and search.
                    vm.navigationRelay.accept(path)
                    vm.search(path, false)
                }
            }
            1 -> {
                Analytics.logEvent(PreferenceChangeEvent("ai_analysis"), null)
                val ctx = fragment.requireContext()
                val prefs = PreferenceManager.getDefaultSharedPreferences(ctx)
                // The host activity must implement ActivityOwner or this cast throws.
                val premium = (fragment.activity as ActivityOwner).isPremium()
                val trialUsage = prefs.getInt("pref_ai_trial_usage_count", 0)

                // Non-premium users are stopped after 25 trial uses. The counter is only read here
                // (AiViewModel.recordInferenceSuccess increments it after each AI answer).
                if (!premium && trialUsage >= 25) {
                    Analytics.logEvent(PreferenceChangeEvent("ai_trial_limit_alert_shown"), null)
                    AlertDialog.Builder(ctx)
                        .setTitle(R.string.ai_trial_limit_reached_title)
                        .setMessage(R.string.ai_trial_limit_reached_message)
                        .setPositiveButton(R.string.upgrade_to_premium, DialogButtonListener(fragment, 0))
                        .setNegativeButton(android.R.string.cancel, null)
                        .show()
                    return
                }

                val registry = ModelRepository(ctx)
                val modelFile = registry.getActiveModelFile()
                // With no active model file, or one missing on disk, the user is sent to the model
                // inventory instead.
                if (modelFile != null && modelFile.exists()) {
                    val text = fragment.binding.editText.text?.toString().orEmpty()
                    val currentModel = registry.getActiveModel()
                    // Larger character and paragraph budget for the 1B model
                    val limits = if (currentModel?.id == "gemma-3-1B-it") {
                        // The first value goes to truncateForAnalysis as the first argument and
                        // the second as the second; other models get 800 and 8.
                        Pair(1500, 10)
                    } else {
                        Pair(800, 8)
                    }
                    val truncatedText = AiPromptTemplates.truncateForAnalysis(limits.first, limits.second, text)

                    // Launched through aiLauncher so the result comes back to the fragment; the
                    // inventory uses plain startActivity and returns none.
                    fragment.aiLauncher.launch(Intent(ctx, AiAnalysisActivity::class.java).apply {
                        putExtra("analysis_text", truncatedText)
                    })
                } else {
                    fragment.startActivity(Intent(ctx, AiModelInventoryActivity::class.java))
                }
            }
            else -> {
                // Mirrors undo using redoStack, but the current text goes through pushHistory with
                // no size cap here.
                val vm = fragment.viewModel
                if (vm.redoStack.isNotEmpty()) {
                    var path = vm.redoStack.pop()
                    val current = vm.currentState().reportText
                    if (current == path && vm.redoStack.isNotEmpty()) {
                        path = vm.redoStack.pop()
                    }
                    vm.pushHistory(current)
                    vm.navigationRelay.accept(path)
                    vm.search(path, false)
                }
            }
        }
    }
}
