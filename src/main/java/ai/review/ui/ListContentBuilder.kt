package ai.review.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The rewrite view's list: the original text, a spacer, then the rewritten section. edited is
 * the flag set when the user edits the output; inputState holds the output's text.
 */
class ListContentBuilder(
    private val viewModel: AiViewModel,
    private val originalText: String,
    private val inputState: MutableState<String>,
    private val action: RewriteAction,
    private val statusState: MutableState<AiState>,
    private val edited: MutableState<Boolean>,
    private val accentColor: Color,
    private val iconTint: Color,
) {
    fun build(scope: LazyListScope) {
        scope.item { Column { AiRewriteContent(originalText) } }
        scope.item { Spacer(Modifier.height(8.dp)) }
        scope.item {
            Column {
                RewrittenSectionItem(accentColor, iconTint, edited, statusState, inputState, action, viewModel, originalText)()
            }
        }
    }
}
