package ai.review.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.graphics.Color

fun LazyListScope.ResultListContent(
    uiState: State<Outcome>,
    expandedItems: SnapshotStateList<String>,
    contentColor: Color
) {
    // Idle and Loading share one loading row, so nothing tells them apart on screen.
    when (val currentState = uiState.value) {

        // ── Idle / Loading ───────────────────────────────────────────────────
        is Idle, is Loading -> {

            item { LoadingItem() }
        }

        // ── Error ────────────────────────────────────────────────────────────
        is ErrorResult -> {
            item { ModelListItemSlot(currentState) }
        }

        // ── Content ──────────────────────────────────────────────────────────
        is ItemsSuccess -> {
            @Suppress("UNCHECKED_CAST")
            val list = currentState.items as ArrayList<String>
            // Uses the item as the key, falling back to the index; keys must stay unique across
            // the list (the extraction drops repeated items).
            items(
                count = list.size,
                key = { list.getOrNull(it) ?: it } // Safe unique key
            ) { index ->
                ModelListItemSlot(
                    items = list,
                    selectedItems = expandedItems,
                    color = contentColor,
                    index = index,
                )
            }
        }
    }
}
