/*
 * Renders the rows of a lazy list of model names, each a radio button and a name, whose selection
 * lives in a shared SnapshotStateList. Each row looks up its name by index in items and checks
 * whether the selection contains it. A tap on the row adds or removes that name, and because the
 * list is snapshot state, rows that read it are recomposed. A separate overload shows an
 * extraction error, in the error colour, in place of the rows.
 */
package ai.review.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nortero.details.main.R

/**
 * items is a plain ArrayList, not snapshot state, so changing it does not by itself trigger
 * recomposition. Only selectedItems is observed.
 */
internal class ModelListItemSlot(
    private val items: ArrayList<String>,
    private val selectedItems: SnapshotStateList<String>,
    private val color: Color,
) {

    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // index must lie within items, or this lookup throws IndexOutOfBoundsException.
        val model = items[index]
        // A click toggles the item in the selection (ToggleSelectionAction), so it never holds an
        // item twice.
        Row(
            modifier =
                Modifier.clickable(onClick = {
                    if (!selectedItems.remove(model))
                        selectedItems.add(model)
                }),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
        ) {
            // Reading contains during composition subscribes the row to selectedItems, so the
            // toggle in the click handler redraws the radio button.
            val selected = selectedItems.contains(model)
            // With onClick null, the radio button takes no input of its own, and the Row's
            // clickable makes the whole row the touch target. The 2dp top padding lines the 24dp
            // button up with the first line of text, since the row aligns to Top.
            RadioButton(
                selected = selected,
                onClick = null,
                modifier = Modifier.size(24.dp).padding(top = 2.dp),
                colors = RadioButtonDefaults.colors(
                    selectedColor = color,
                    unselectedColor = Color.White.copy(0.5f)
                )
            )
            // A fixed 12dp gap separates the button from the name.
            Spacer(modifier = Modifier.width(12.dp))
            // The name stays white whether or not it is selected. Only the radio button shows the
            // selection.
            Text(
                text = model,
                color = Color.White,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}

/** The extraction's error in place of the items. */
@Composable
internal fun ModelListItemSlot(error: ErrorResult) {
    // error.message is passed as the format argument of the ai_error_prefix string resource.
    Text(
        text = stringResource(R.string.ai_error_prefix, error.message),
        color = MaterialTheme.colorScheme.error,
        style = MaterialTheme.typography.bodyMedium,
    )
}
