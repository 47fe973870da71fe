/*
 * Renders the result card for an AiState: an error line for ErrorState, otherwise either the
 * streamed thought chain or an editable text field bound to inputText. Which branch shows depends
 * on both the state and whether inputText is blank, so the field replaces the thought view as soon
 * as inputText holds any non-blank text. Typing writes to inputText and sets edited to true.
 */
package ai.review.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import nortero.details.main.R

/**
 * Generation output card. Mutually exclusive display modes:
 *  - Error:     error message text
 *  - Thinking:  the model's thought chain while the output is still blank
 *  - Otherwise: editable output TextField
 */
@Composable
fun ColumnScope.RewriteCardSlot(
    resultState: MutableState<AiState>,
    textColor: Color,
    inputText: MutableState<String>,
    edited: MutableState<Boolean>
) {
    // Reading resultState.value here subscribes this composable to the state, so each new state
    // recomposes the card.
    when (val state = resultState.value) {

        is ErrorState -> Text(
            text = stringResource(R.string.ai_error_prefix, state.message),
            modifier = Modifier.padding(16.dp),
            color = MaterialTheme.colorScheme.error
        )

        else -> {
            // ── Prompt / thinking output card ────────────────────────────
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
            ) {
                // Loading and any other non-error state that is not a SuccessResult give a null
                // thought chain and so fall through to the text field.
                val currentSuccess = resultState.value as? SuccessResult
                val thoughtChain = currentSuccess?.thoughtChain

                when {
                    // Example: a SuccessResult with thoughtChain "step 1" shows the thinking view
                    // only while inputText is blank; once inputText holds "Hi" the field shows
                    // instead, even though the thought is still set.
                    !thoughtChain.isNullOrBlank() && inputText.value.isBlank() -> {
                        Text("Thinking...", color = Color.White.copy(alpha = 0.6f), fontWeight = FontWeight.Bold, style = MaterialTheme.typography.labelLarge)
                        Spacer(Modifier.size(8.dp))
                        Text(thoughtChain, color = Color.White.copy(alpha = 0.4f), fontStyle = FontStyle.Italic, style = MaterialTheme.typography.bodyLarge)
                    }

                    else -> {
                        // The thought chain is hidden in this branch and the placeholder is left
                        // to RewritePlaceholder, which gets the whole state; remember with no keys
                        // keeps one onValueChange lambda across recompositions, writing through
                        // the inputText and edited holders from the first composition.
                        OutlinedTextField(
                            value = inputText.value,
                            onValueChange = remember {
                                { newText: String ->
                                    inputText.value = newText
                                    // An edit marks the text as the user's, so the output of a
                                    // running generation no longer overwrites it.
                                    edited.value = true
                                }
                            },
                            modifier = Modifier.fillMaxWidth(),
                            textStyle = MaterialTheme.typography.bodyLarge,
                            placeholder = { RewritePlaceholder(resultState) },
                            colors = OutlinedTextFieldDefaults.colors(
                                focusedTextColor = Color.White,
                                unfocusedTextColor = Color.White,
                                cursorColor = textColor,
                                focusedBorderColor = Color.Transparent,
                                unfocusedBorderColor = Color.Transparent
                            )
                        )
                    }
                }
            }
        }
    }
}
