/*
 * Composable slots shared by the AI rewrite and action-item views. StatusContent and
 * RewritePlaceholder read the rewrite's AiState, and only whether it is a LoadingState decides
 * what they show. AiRewriteContent shows the untouched input, and LoadingItem draws an animated
 * placeholder card. They keep no state of their own: each draws from the state or text its caller
 * passes in, so it redraws when that state changes.
 */
package ai.review.ui

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import nortero.details.main.R

// The small slots of the AI analysis views, in the place of the decompiled StatusContent,
// AiRewriteContent and DividerItem (AiUiKt.ShimmerCard).

/**
 * Kind 0: the "generating" label while loading. Any other kind: the regenerate icon, or a 16dp
 * spinner while loading.
 */
@Composable
fun StatusContent(state: State<AiState>, kind: Int) {
    // Only LoadingState counts as loading; every other AiState takes the not-loading branch.
    val loading = state.value is LoadingState
    // With kind 0 nothing is drawn once loading ends, so the placeholder label disappears when a
    // result or error arrives.
    if (kind == 0) {
        if (loading) Text(stringResource(R.string.ai_generating), color = Color.White.copy(alpha = 0.3f))
    } else if (!loading) {
        // The arguments are, in order, the image, the content description, the size and the tint.
        Icon(Icons.Default.Refresh, stringResource(R.string.ai_rewrite_regenerate), Modifier.size(18.dp), Color.White.copy(alpha = 0.7f))
    } else {
        // The smaller spinner stands in the icon's place during a run, so the regenerate control
        // shows progress instead of the icon.
        CircularProgressIndicator(Modifier.size(16.dp), Color.White, strokeWidth = 2.dp)
    }
}

/** The output field's placeholder: the "generating" label while loading. */
@Composable
fun RewritePlaceholder(state: State<AiState>) = StatusContent(state, 0)

/** The "original" label and the original text in its card. */
@Composable
fun AiRewriteContent(text: String) {
    Text(
        stringResource(R.string.ai_rewrite_original),
        Modifier.padding(bottom = 8.dp),
        color = Color.White.copy(alpha = 0.5f),
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.labelSmall
    )
    // The card's fill is white at 5% alpha, a faint panel behind the original text.
    Card(shape = RoundedCornerShape(12.dp), colors = CardDefaults.cardColors(containerColor = Color.White.copy(alpha = 0.05f))) {
        Text(text, Modifier.padding(16.dp), color = Color.White.copy(alpha = 0.7f), style = MaterialTheme.typography.bodyMedium)
    }
}

/** A placeholder card while the action items load: a gradient sweeps across it. */
@Composable
fun LoadingItem() {
    val color = Color.White.copy(alpha = 0.05f)
    // The value runs from 0 to 1000 over 1200 ms at a steady rate; Restart jumps straight back to
    // 0 after each pass instead of reversing.
    val sweep = rememberInfiniteTransition().animateFloat(
        0f, 1000f, infiniteRepeatable(tween(1200, easing = LinearEasing), RepeatMode.Restart)
    )
    // The gradient runs from the origin to (v, v), with a middle stop at half the alpha (0.05 ×
    // 0.5 = 0.025). For example, at 600 ms v is 500, so the faint band sits near (250, 250), and
    // the card's area beyond (500, 500) takes the end color.
    val brush = Brush.linearGradient(listOf(color, color.copy(alpha = color.alpha * 0.5f), color), end = Offset(sweep.value, sweep.value))
    Card(
        modifier = Modifier.fillMaxWidth().height(80.dp),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = Color.Transparent),
        border = BorderStroke(1.dp, Color.White.copy(alpha = 0.1f))
    ) {
        // The box fills the card, so the moving brush covers the whole 80dp height.
        Box(Modifier.fillMaxSize().background(brush))
    }
}
