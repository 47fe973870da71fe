/*
 * Draws a full-screen review view: the source text cut to six lines, a tinted heading, and a
 * bordered card that hands the selection state, view model, item list and both callbacks to
 * AiResultsContent. The composable keeps no state of its own. selectionState and items are Compose
 * state owned by the caller, so the card recomposes whenever they change. Colors all come in as
 * parameters, apart from the fixed black tints.
 */
package ai.review.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import nortero.details.main.R

/**
 * text is used twice, as the truncated preview here and as the title passed to AiResultsContent.
 */
@Composable
fun AiExtractedCard(
    bgColor: Color,
    text: String,
    cardBg: Color,
    colorAi: Color,
    selectionState: MutableState<Outcome>,
    callbacks: AiViewModel,
    items: SnapshotStateList<String>,
    onInsert: (List<String>) -> Unit,
    onConfirm: () -> Unit
) {
    // background comes before systemBarsPadding in the chain, so the color fills the area behind
    // the system bars while the content is inset from them.
    Box(modifier = Modifier.fillMaxSize().background(bgColor).systemBarsPadding()) {
        Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {

            // Black at 70% alpha; anything past six lines ends in an ellipsis, so long text never
            // pushes the card further down.
            Text(
                text,
                style = MaterialTheme.typography.bodyMedium,
                color = Color.Black.copy(alpha = 0.7f),
                overflow = TextOverflow.Ellipsis,
                maxLines = 6
            )
            Spacer(Modifier.height(24.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // contentDescription is null, so accessibility services skip the icon and the
                // heading text beside it carries the meaning.
                Icon(
                    painter = painterResource(R.drawable.wand_stars_24px),
                    contentDescription = null,
                    tint = colorAi,
                    modifier = Modifier.size(16.dp)
                )
                Spacer(Modifier.width(8.dp))
                Text(
                    "AI EXTRACTED ITEMS",
                    style = MaterialTheme.typography.labelMedium,
                    color = colorAi,
                    fontWeight = FontWeight.Bold,
                )
            }

            Spacer(Modifier.height(12.dp))

            // The 1 dp border at 10% black outlines the card even when cardBg matches bgColor.
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(16.dp),
                colors = CardDefaults.cardColors(containerColor = cardBg),
                border = BorderStroke(1.dp, Color.Black.copy(alpha = 0.1f))
            ) {
                // onInsert receives the selected items.
                AiResultsContent(
                    selectionState = selectionState,
                    callbacks = callbacks,
                    title = text,
                    items = items,
                    tint = colorAi,
                    onItemAction = onInsert,
                    onConfirm = onConfirm
                )
            }

            Spacer(Modifier.height(32.dp))

        }
    }
}
