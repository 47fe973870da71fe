/*
 * Runs the AI analysis flow as a small state machine held in remembered mode state. The menu
 * starts the engine and offers five actions: action items switches to the extraction view, any
 * other action to the rewrite view. Each result view mirrors a flow on the shared AiViewModel. It
 * starts its job only when that flow still holds the reset value the menu set before switching.
 * Discard and keep-original go back to the menu with an analytics event; insert and apply pass the
 * result to ResultSender with code 0 or 1.
 */
package nortero.details.main.feature.ai

import ai.review.ui.AiExtractedCard
import ai.review.ui.AiMode
import ai.review.ui.AiReviewContent
import ai.review.ui.AiViewModel
import ai.review.ui.CoroutineTask
import ai.review.ui.ErrorState2
import ai.review.ui.GenerateTextJob
import ai.review.ui.IdleState
import ai.review.ui.Loading
import ai.review.ui.ResultSender
import ai.review.ui.RewriteAction
import ai.review.ui.SuccessResult
import ai.review.ui.StorageJob
import ai.review.ui.screenViewEffect
import analytics.Analytics
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import events.PreferenceChangeEvent
import kotlinx.coroutines.launch
import nortero.details.main.R

/**
 * The AI analysis of the editor's text: the menu of actions, then the action items (inserted as a
 * note) or the rewrite (replaces the editor's text). The result goes back through ResultSender.
 */
@Composable
fun AnalysisScreen(text: String, onBack: () -> Unit) {
    // `viewModel()` returns the instance scoped to the nearest ViewModelStoreOwner, so the menu
    // and both result views share one AiViewModel and its flows.
    val viewModel: AiViewModel = viewModel()
    // The cast requires this composable to run with an AiAnalysisActivity as its context; any
    // other host context throws ClassCastException.
    val activity = LocalContext.current as AiAnalysisActivity
    // `mode` and `action` are remembered, not saved, so they restart at ANALYSIS and POLISH
    // whenever this composition is created anew.
    val mode = remember { mutableStateOf(AiMode.ANALYSIS) }
    val action = remember { mutableStateOf(RewriteAction.POLISH) }
    // Keyed on the mode, so `screenViewEffect` runs once per switch, not on every recomposition.
    LaunchedEffect(mode.value) { screenViewEffect(mode.value) }

    AiTheme { primary, cardColor, accent ->
        when (mode.value) {
            AiMode.ANALYSIS -> AiPanel(text, viewModel, onBack, primary, cardColor, accent) { picked ->
                // Each pick starts a new extraction or generation.
                if (picked == RewriteAction.ACTION_ITEMS) {
                    // Setting the flow to Loading before switching is what makes ActionItemsView
                    // launch a fresh extraction instead of showing a leftover result.
                    viewModel.actionItems.value = Loading.INSTANCE
                    mode.value = AiMode.ACTION_ITEMS
                } else {
                    // Resetting `generation` to IdleState likewise lets RewriteView start a new
                    // generation for the picked action.
                    viewModel.generation.value = IdleState.instance
                    action.value = picked
                    mode.value = AiMode.REWRITE
                }
            }
            AiMode.ACTION_ITEMS -> ActionItemsView(
                text, viewModel, primary, cardColor, accent,
                onInsert = { ResultSender(activity, 0).invoke(it) },
                onDiscard = {
                    Analytics.logEvent(PreferenceChangeEvent("ai_action_items_discard"), null)
                    mode.value = AiMode.ANALYSIS
                }
            )
            AiMode.REWRITE -> RewriteView(
                text, action.value, viewModel, primary, cardColor, accent,
                onApply = {
                    Analytics.logEvent(PreferenceChangeEvent("ai_rewrite_applied"), null)
                    ResultSender(activity, 1).invoke(it)
                },
                onKeepOriginal = {
                    Analytics.logEvent(PreferenceChangeEvent("ai_rewrite_keep_original"), null)
                    mode.value = AiMode.ANALYSIS
                }
            )
        }
    }
}

/** The menu: starts the engine, shows its start error (closing the screen), lists the actions. */
@Composable
private fun AiPanel(
    text: String, viewModel: AiViewModel, onBack: () -> Unit,
    background: Color, cardColor: Color, accent: Color, onSelect: (RewriteAction) -> Unit
) {
    val status = viewModel.status.collectAsState()
    val showDialog = remember { mutableStateOf(false) }
    val message = remember { mutableStateOf("") }
    // Keyed on the status, so the dialog opens each time the status becomes an ErrorState2; other
    // states leave a shown dialog alone.
    LaunchedEffect(status.value) {
        val value = status.value
        if (value is ErrorState2) {
            message.value = value.message
            showDialog.value = true
            Analytics.logEvent(PreferenceChangeEvent("ai_init_error_alert_shown"), null)
        }
    }
    // `analyze` runs again whenever the view model or text changes. It also runs each time the
    // menu re-enters composition, such as after coming back from a result view.
    LaunchedEffect(viewModel, text) { viewModel.analyze(text) }

    if (showDialog.value) {
        // The OK button and an outside dismiss both hide the dialog and leave the screen, so an
        // engine error always ends it.
        val close = {
            showDialog.value = false
            onBack()
        }
        AlertDialog(
            onDismissRequest = close,
            confirmButton = { TextButton(onClick = close) { Text(stringResource(R.string.ok)) } },
            title = { Text(stringResource(R.string.ai_error_title)) },
            text = { Text(stringResource(R.string.ai_error_generic) + "\n" + message.value) }
        )
    }

    val border = Color.White.copy(alpha = 0.1f)
    LazyColumn(
        modifier = Modifier.fillMaxSize().background(background).systemBarsPadding().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        item {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(painterResource(R.drawable.wand_stars_24px), null, Modifier.size(24.dp), tint = accent)
                Spacer(Modifier.width(16.dp))
                Text(
                    stringResource(R.string.ai_analysis_title),
                    color = Color.White,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleLarge
                )
            }
        }
        // Pairs each action with its title string; list order is menu order, with action items
        // first.
        val actions = listOf(
            RewriteAction.ACTION_ITEMS to R.string.ai_action_items_title,
            RewriteAction.POLISH to R.string.ai_polish_text,
            RewriteAction.EXPAND to R.string.ai_expand_text,
            RewriteAction.SHORTEN to R.string.ai_shorten_text,
            RewriteAction.SUMMARIZE to R.string.ai_action_summarize
        )
        // One card per pair; a click only reports the action, and AnalysisScreen makes the mode
        // change.
        items(actions.size) { index ->
            val (picked, title) = actions[index]
            Card(
                onClick = { onSelect(picked) },
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(16.dp),
                colors = CardDefaults.cardColors(containerColor = cardColor),
                border = BorderStroke(1.dp, border)
            ) {
                Text(
                    stringResource(title),
                    Modifier.padding(20.dp),
                    color = Color.White,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleMedium
                )
            }
        }
        item {
            TextButton(onClick = onBack, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.ai_close), color = Color.White.copy(alpha = 0.7f))
            }
        }
    }
}

/** The action items: extracted once per entry; all start selected (StorageJob 0). */
@Composable
private fun ActionItemsView(
    text: String, viewModel: AiViewModel, background: Color, cardColor: Color, accent: Color,
    onInsert: (List<String>) -> Unit, onDiscard: () -> Unit
) {
    // Seeded with the flow's current value, so the first frame already shows Loading or a kept
    // result; the collector below keeps it current.
    val outcome = remember { mutableStateOf(viewModel.actionItems.value) }
    LaunchedEffect(viewModel) { viewModel.actionItems.collect { outcome.value = it } }
    val selected = remember { mutableStateListOf<String>() }
    // Keyed on the outcome, so StorageJob runs once per new outcome against the same remembered
    // selection list.
    LaunchedEffect(outcome.value) { StorageJob(selected, outcome, 0).invoke(this) }
    LaunchedEffect(Unit) {
        // Only a Loading outcome, as the menu sets it, starts an extraction; entering with a
        // finished result skips it.
        if (outcome.value is Loading) {
            // Launched in `viewModelScope` rather than the effect's scope, so leaving this view
            // does not cancel the extraction.
            viewModel.viewModelScope.launch { CoroutineTask(viewModel, text, null, 0).invoke(this) }
        }
    }
    AiExtractedCard(
        bgColor = background, text = text, cardBg = cardColor, colorAi = accent,
        selectionState = outcome, callbacks = viewModel, items = selected,
        onInsert = onInsert, onConfirm = onDiscard
    )
}

/** The rewrite: generated once per entry; the output follows it until the user edits it. */
@Composable
private fun RewriteView(
    text: String, action: RewriteAction, viewModel: AiViewModel, background: Color, cardColor: Color,
    accent: Color, onApply: (String) -> Unit, onKeepOriginal: () -> Unit
) {
    // Mirrors the generation flow, seeded with its current value so the IdleState check below sees
    // the menu's reset.
    val result = remember { mutableStateOf(viewModel.generation.value) }
    LaunchedEffect(viewModel) { viewModel.generation.collect { result.value = it } }
    val output = remember { mutableStateOf("") }
    val edited = remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        if (result.value is IdleState) {
            // As with extraction, the job lives in `viewModelScope` and keeps running if the user
            // goes back.
            viewModel.viewModelScope.launch { GenerateTextJob(viewModel, text, action).run() }
        }
    }
    // Copies a successful result into the editable output only while `edited` is false. `edited`
    // is passed to AiReviewContent, which can set it; once it does, later results no longer
    // overwrite the user's text.
    LaunchedEffect(result.value) {
        val value = result.value
        if (value is SuccessResult && !edited.value) output.value = value.text
    }
    AiReviewContent(
        viewModel = viewModel, originalText = text, inputState = output, action = action,
        statusState = result, edited = edited, onDismiss = onKeepOriginal, onSubmit = onApply,
        iconTint = accent, accentColor = cardColor, backgroundColor = background
    )
}
