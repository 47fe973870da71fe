/*
 * Provides a full-screen model list as an object that can be invoked as composable content. The
 * constructor captures colors, callbacks and the dialog flag, and invoke lays out a padded lazy
 * column whose items come from ModelListItems.
 */
package ai.review.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

class ModelList(
    val backgroundColor: Color,
    val onBack: () -> Unit,
    val tint: Color,
    val itemContent: (ModelInfo) -> Unit,
    val dialogState: MutableState<Boolean>,
    val primaryColor: Color,
    val secondaryColor: Color
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // background is applied before systemBarsPadding, so the color fills behind the system
        // bars while the list is inset from them. 2.dp.times(8) gives 16dp of padding, and items
        // sit 24dp apart.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    color = backgroundColor,
                    shape = RectangleShape
                )
                .systemBarsPadding(),
            content = {
                LazyColumn(
                    modifier = Modifier.fillMaxSize().padding(2.dp.times(8)),
                    verticalArrangement = Arrangement.spacedBy(24.dp),
                    content = ModelListItems(onBack, primaryColor, tint, secondaryColor, itemContent, dialogState)
                )
            }
        )
    }
}
