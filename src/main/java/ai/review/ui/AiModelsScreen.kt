/*
 * Shows the list of AI models with a loading fallback, under a fixed top bar that has a back
 * button and a title. The screen reads uiState: a ModelsSuccess value fills a LazyColumn with one
 * notice card and then one card per model, and an Empty value shows a centered progress spinner.
 * Selection, download actions and back navigation go straight to the caller's callbacks, while
 * terms changes are written through AiTermsPreferenceSaver with the given viewModel. The header
 * row is laid over the list, so the list's top padding must stay equal to the header height.
 */
package ai.review.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun AiModelsScreen(
    backgroundColor: Color,
    contentColor: Color,
    progressColor: Color,
    selectedColor: Color,
    dividerColor: Color,
    titleColor: Color,
    uiState: State<AiEvent>,
    viewModel: ModelViewModel,
    onModelSelected: (AiModel) -> Unit,
    onBackClick: () -> Unit,
    onModelAction: (AiModel) -> Unit,

) {
    // Remembered so the scroll position survives recomposition; the notice card's graphicsLayer
    // reads it to drive its fade.
    val currentLazyState = rememberLazyListState()

    Box(modifier = Modifier
        .fillMaxSize()
        .background(backgroundColor)
        .systemBarsPadding()) {
        // Only ModelsSuccess and Empty draw anything here; any other value leaves just the header
        // row on screen.
        when (uiState.value) {
            is ModelsSuccess -> {
                // Top padding leaves room for the 72dp header drawn over the list
                LazyColumn(modifier = Modifier.fillMaxSize(),
                    state = currentLazyState,
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    contentPadding = PaddingValues(start = 16.dp, top = 72.dp, end = 16.dp, bottom = 16.dp)) {
                    // The explicit cast is needed because uiState.value is read through State, so
                    // Kotlin cannot smart-cast it from the when branch.
                    val successUi = uiState.value as ModelsSuccess
                    // Header card: the on-device notice. It fades and moves while the first item
                    // scrolls away.
                    item {
                        Card(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 24.dp)
                                .graphicsLayer {
                                    // Reading scroll values inside graphicsLayer updates only the
                                    // layer on scroll rather than recomposing the card, and the
                                    // effect applies only while the notice is the first visible
                                    // item.
                                    if (currentLazyState.firstVisibleItemIndex == 0) {
                                        val h = currentLazyState.firstVisibleItemScrollOffset
                                        // Alpha falls linearly over the first 600 pixels of scroll
                                        // while the card drifts down at half the scroll speed: an
                                        // offset of 300 gives alpha 0.5 and translationY 150, and
                                        // any offset of 600 or more gives alpha 0.
                                        alpha = (1f - h / 600f).coerceIn(0f, 1f)
                                        translationY = h * 0.5f
                                    }
                                },
                            shape = RoundedCornerShape(16.dp),
                            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
                            border = BorderStroke(1.dp, dividerColor)
                        ) {
                            ModelNoticeSlot(contentColor, 0)
                        }
                    }
                    // Each model gets its own card, and its border uses selectedColor only when
                    // its state is ACTIVE. The terms callback saves the negation of the model's
                    // current isTermsAccepted, so each tap flips it.
                    items(successUi.models) { model ->
                        Card(
                            modifier = Modifier.fillMaxWidth(),
                            shape = RoundedCornerShape(16.dp),
                            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
                            border = BorderStroke(1.dp, if (model.state == DownloadStatus.ACTIVE) selectedColor else dividerColor)
                        ) {
                            // Set Active selects the model; the download button runs onModelAction;
                            // the terms row toggles the model's acceptance.
                            ModelCard(
                                model, titleColor, onModelSelected, selectedColor, backgroundColor, contentColor,
                                onModelAction, { AiTermsPreferenceSaver(viewModel, it).invoke(!it.isTermsAccepted) }
                            )
                        }
                    }
                }
            }
            is Empty -> {
                // Empty is treated as still loading, so a spinner fills the space under the
                // header.
                Box(modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(color = progressColor)
                }
            }
        }
        // Declared after the content so it paints on top of the list. Its 72dp height matches the
        // list's top padding, and the 0.95 alpha background lets scrolled cards show faintly
        // through.
        Row(verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
            .fillMaxWidth()
                .height(72.dp)
                .background(
                    backgroundColor.copy(alpha = 0.95f))
            .padding(horizontal = 16.dp)
                .align(Alignment.TopCenter)) {
            IconButton(onClick = onBackClick) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back", tint = titleColor)
            }
            Text(
                modifier = Modifier.padding(start = 8.dp),
                text = "AI Models",
                color = titleColor,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }

}
