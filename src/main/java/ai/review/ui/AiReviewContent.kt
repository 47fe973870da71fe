/*
 * Shows a full-screen review of an AI rewrite: a header naming the chosen RewriteAction, a
 * scrolling body built by ListContentBuilder, and buttons to apply or keep the original. The
 * caller's MutableState objects for the text, status and edited are passed into the builder, so
 * the body and the apply button work from the same inputState and statusState. Apply sends the
 * current inputState text to onSubmit, while keep original only calls onDismiss. originalText and
 * viewModel are used only by the builder.
 */
package ai.review.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import nortero.details.main.R

/**
 * iconTint colors both the header icon and the apply button, while accentColor goes only to the
 * list builder.
 */
@Composable
fun AiReviewContent(
    viewModel: AiViewModel, originalText: String, inputState: MutableState<String>,
    action: RewriteAction, statusState: MutableState<AiState>,
    edited: MutableState<Boolean>, onDismiss: () -> Unit, onSubmit: (String) -> Unit, iconTint: Color,
    accentColor: Color, backgroundColor: Color
) {

    // background comes before systemBarsPadding, so the color fills behind the status and
    // navigation bars while the content is inset from them; swapping the two would leave the bar
    // areas without this color.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor) // Base background color
            .systemBarsPadding()
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Decorative icon: contentDescription is null, so accessibility services skip
                    // it and the title text carries the meaning.
                    Icon(
                        painter = painterResource(R.drawable.wand_stars_24px),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = iconTint
                    )
                    Spacer(Modifier.width(16.dp))
                    Column {
                        // The when is used as an expression with no else, so it must cover every
                        // RewriteAction; adding a constant to the enum fails compilation until a
                        // title branch is added here.
                        Text(
                            text = when (action) {
                                RewriteAction.REWRITE -> stringResource(R.string.ai_rewrite_text)
                                RewriteAction.POLISH -> stringResource(R.string.ai_polish_text)
                                RewriteAction.EXPAND -> stringResource(R.string.ai_expand_text)
                                RewriteAction.SHORTEN -> stringResource(R.string.ai_shorten_text)
                                RewriteAction.SUMMARIZE -> stringResource(R.string.ai_action_summarize)
                                RewriteAction.ACTION_ITEMS -> stringResource(R.string.ai_action_items_title)
                            },
                            style = MaterialTheme.typography.titleLarge,
                            color = Color.White,
                            fontWeight = FontWeight.Bold
                        )
                        Text(
                            text = stringResource(R.string.ai_review_subtitle),
                            style = MaterialTheme.typography.bodySmall,
                            color = Color.White.copy(alpha = 0.7f)
                        )

                    }
                }
            }

            Spacer(Modifier.height(24.dp))

            // Use the modular component for the inner list sections
            LazyColumn(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // A new ListContentBuilder is constructed on each recomposition, and build(this)
                // adds its sections into this LazyColumn's scope; weight(1f) on the list gives it
                // the height left after the header and buttons.
                ListContentBuilder(
                    viewModel = viewModel,
                    originalText = originalText,
                    inputState = inputState,
                    action = action,
                    statusState = statusState,
                    edited = edited,
                    accentColor = accentColor,
                    iconTint = iconTint
                ).build(this)
            }

            Spacer(Modifier.height(16.dp))

            Column(
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // The lambda reads inputState.value at click time, so whatever the body last wrote
                // is submitted. The button is enabled only for non-blank text while statusState is
                // not a LoadingState: "  " stays disabled, and so does "Done" while loading.
                Button(
                    onClick = { onSubmit(inputState.value) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(56.dp),
                    enabled = inputState.value.isNotBlank() && statusState.value !is LoadingState,
                    shape = RoundedCornerShape(50),
                    colors = ButtonDefaults.buttonColors(containerColor = iconTint)
                ) {
                    Text(stringResource(R.string.ai_apply))
                }

                // Keep original only calls onDismiss and does not reset inputState, so any edited
                // text stays in that state object.
                TextButton(
                    onClick = { onDismiss() },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp),
                    colors = ButtonDefaults.textButtonColors(contentColor = Color.White.copy(alpha = 0.7f))
                ) {
                    Text(stringResource(R.string.ai_keep_original))
                }
            }
        }
    }
}
