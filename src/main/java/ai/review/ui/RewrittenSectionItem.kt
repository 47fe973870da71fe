package ai.review.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import nortero.details.main.R

/**
 * Header row with the variant title and a retry button, followed by a bordered card. Both parts
 * read the same state.
 * edited is the flag set when the user edits the output, output holds the output's text.
 */
internal class RewrittenSectionItem(
    private val containerColor: Color,
    private val contentColor: Color,
    private val edited: MutableState<Boolean>,
    private val state: MutableState<AiState>,
    private val output: MutableState<String>,
    private val variant: RewriteAction,
    private val viewModel: AiViewModel,
    private val text: String,
) {

    @Composable
    operator fun invoke() {
        Row(
            modifier =
                Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The variant's enum name is formatted into the header string resource.
            Text(
                stringResource(R.string.ai_rewritten_header, variant.name),
                color = contentColor,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.labelSmall,
            )
            // Disabled while the state is LoadingState, so a retry cannot start while a rewrite is
            // in progress.
            IconButton(
                onClick = { viewModel.rewriteText(variant, text, edited) },
                enabled = (state.value !is LoadingState)
            ) {
                StatusContent(state, 1)
            }
        }
        Spacer(Modifier.height(8.dp))
        // The border uses the content color at 30 percent alpha, so it stays visible against the
        // container color.
        Card(
            modifier = Modifier,
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(containerColor = containerColor),
            border = BorderStroke(1.dp, contentColor.copy(0.3f))
        ) {
            // The card body gets the same state, output and edited holders as the header. A
            // change made through retry therefore shows up here.
            RewriteCardSlot(state, contentColor, output, edited)
        }
    }
}
