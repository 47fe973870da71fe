/*
 * Shows a finished list of generated items with a header, a scrolling body and two action buttons.
 * The header's close button reports title to the view model through cancel. ResultListContent
 * fills the body from items and selectionState. The bottom row either hands the whole items list
 * to onItemAction or calls onConfirm. Because items is a SnapshotStateList and selectionState a
 * MutableState, a change to either recomposes the parts that read them, with no extra wiring here.
 */
package ai.review.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nortero.details.main.R

@Composable
fun AiResultsContent(
    callbacks: AiViewModel, selectionState: MutableState<Outcome>, items: SnapshotStateList<String>,
    title: String, onConfirm: () -> Unit, onItemAction: (List<String>) -> Unit, tint: Color,
) {

    // The list below has weight(1f), so it takes whatever height the header, divider and button
    // row leave and scrolls inside it, which keeps the buttons pinned at the bottom.
    Column(modifier = Modifier.fillMaxSize()) {

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Fixed text, not derived from any timestamp, so it reads the same however long the
            // results stay on screen.
            Text(
                text = "Generated just now",
                style = MaterialTheme.typography.bodySmall,
                color = Color.White.copy(alpha = 0.5f)
            )

            Row {
                // Closing calls cancel on the view model with title and does not go through
                // onConfirm, which only the discard button calls.
                IconButton(
                    onClick = { callbacks.cancel(title) }
                ) {
                    Icon(Icons.Default.Close, null)
                }
            }
        }

        HorizontalDivider(color = Color.White.copy(alpha = 0.1f))

        // Use the modular component for the outer scrollable list
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(horizontal = 16.dp),
            contentPadding = PaddingValues(vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // ResultListContent adds the items into this scope and reads selectionState, so a change to
            // the selection recomposes the entries.
            ResultListContent(selectionState, items, tint)
        }

        // Inside the 16dp padding and 12dp gap, the two buttons split the width 2:1 by weight; on
        // a 360dp-wide screen that leaves 360 - 32 - 12 = 316dp, giving about 211dp for insert and
        // 105dp for discard.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Passes the items list object itself and is enabled only while it has at least one
            // entry; because isNotEmpty is read during composition, the button toggles as the list
            // changes.
            Button(
                onClick = { onItemAction(items) },
                modifier = Modifier
                    .weight(1f)
                    .height(48.dp),
                enabled = (items.isNotEmpty()),
                shape = RoundedCornerShape(50),
                colors = ButtonDefaults.buttonColors(containerColor = tint, contentColor = Color.White)
            ) {
                Text(stringResource(R.string.ai_insert_items))
            }
            // The discard button invokes onConfirm with no arguments; RoundedCornerShape(50) is a
            // percentage, so at 48dp height both buttons get 24dp pill ends.
            OutlinedButton(
                onClick = { onConfirm() },
                modifier = Modifier
                    .weight(0.5f)
                    .height(48.dp),
                shape = RoundedCornerShape(50),
                colors = ButtonDefaults.outlinedButtonColors(contentColor = Color.White),
                border = BorderStroke(1.dp, Color.White.copy(alpha = 0.2f))
            ) {
                Text(stringResource(R.string.ai_discard))
            }
        }
    }
}
