/*
 * Lists the on-device AI models and lets the user download one or make it active. Download clicks
 * go through PermissionRequestHandler, which gets the permission launcher and the `pendingModel`
 * slot. When the permission result comes back granted, the parked model's download starts and the
 * slot is cleared. Choosing a model writes its ID to the repository's preferences and refreshes
 * the state. AiTheme, also used by the analysis screen, derives the background, card and accent
 * colours and passes them to its content.
 */
package nortero.details.main.feature.ai

import ai.review.ui.AiModelsScreen
import ai.review.ui.ModelViewModel
import ai.review.ui.PermissionRequestHandler
import analytics.Analytics
import android.util.TypedValue
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import events.PreferenceChangeEvent
import nortero.details.main.R

/**
 * The AI model screen: the on-device notice and one card per model (download, terms, set active),
 * on the theme's primary colour.
 */
@Composable
fun ModelInventoryScreen(onBack: () -> Unit) {
    val viewModel: ModelViewModel = viewModel()
    val context = LocalContext.current
    val uiState = viewModel.state.collectAsState()

    // Screen view: re-read the models from disk and log it.
    LaunchedEffect(Unit) {
        viewModel.refresh()
        Analytics.logEvent(PreferenceChangeEvent("ai_inventory_screen_view"), null)
    }

    // The model whose download waits for the notification permission.
    val pendingModel = remember { mutableStateOf<String?>(null) }
    // On denial no download starts and the ID stays in `pendingModel`.
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        val modelId = pendingModel.value
        if (granted && modelId != null) {
            Analytics.logEvent(PreferenceChangeEvent("ai_model_download_$modelId"), null)
            viewModel.startModelDownload(modelId)
            pendingModel.value = null
        }
    }
    // Remembered per view model, so one handler instance holding the launcher and `pendingModel`
    // survives recomposition.
    val onDownloadClick = remember(viewModel) {
        PermissionRequestHandler(context, viewModel, permissionLauncher, pendingModel)
    }

    // `onModelSelected` stores the ID under `pref_ai_active_model_id` with `apply`, then `refresh`
    // rebuilds the list state.
    AiTheme { primary, cardColor, accent ->
        AiModelsScreen(
            backgroundColor = primary,
            contentColor = Color.White.copy(alpha = 0.7f),
            progressColor = accent,
            selectedColor = accent,
            dividerColor = Color.White.copy(alpha = 0.12f),
            titleColor = Color.White,
            uiState = uiState,
            viewModel = viewModel,
            onModelSelected = { model ->
                Analytics.logEvent(PreferenceChangeEvent("ai_model_set_active"), null)
                viewModel.repository.prefs.edit().putString("pref_ai_active_model_id", model.id).apply()
                viewModel.refresh()
            },
            onBackClick = onBack,
            onModelAction = { model -> onDownloadClick.invoke(model.id) }
        )
    }
}

/** The AI screens' colours: the theme's primary colour behind, lighter cards and a green accent. */
@Composable
fun AiTheme(content: @Composable (background: Color, card: Color, accent: Color) -> Unit) {
    val context = LocalContext.current
    // Keyed on the context, so the attribute is read once per context, not on each recomposition.
    val primary = remember(context) {
        // Reads `colorPrimary` through the context's styled attributes, with BLACK as the
        // fallback; `recycle` releases the TypedArray.
        val typedArray = context.obtainStyledAttributes(TypedValue().data, intArrayOf(R.attr.colorPrimary))
        val color = typedArray.getColor(0, android.graphics.Color.BLACK)
        typedArray.recycle()
        Color(color)
    }
    // Cards are a little lighter than the background.
    val cardColor = Color(
        (primary.red + 0.15f).coerceAtMost(1f),
        (primary.green + 0.15f).coerceAtMost(1f),
        (primary.blue + 0.15f).coerceAtMost(1f)
    )
    // A fixed opaque green for icons, progress and selection, the same under every theme.
    val accent = Color(0xFF00C853)

    // Overrides only these four slots of the surrounding scheme, so Material components inside
    // match the colours passed to `content`.
    MaterialTheme(
        colorScheme = MaterialTheme.colorScheme.copy(
            primary = accent,
            background = primary,
            surface = cardColor,
            onSurface = Color.White
        )
    ) {
        content(primary, cardColor, accent)
    }
}
