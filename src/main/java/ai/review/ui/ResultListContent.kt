package ai.review.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.graphics.Color

fun LazyListScope.ResultListContent(
    uiState: MutableState<Outcome>,
    expandedItems: SnapshotStateList<Any>,
    contentColor: Color
) {
    // Idle and Loading share one loading row, so nothing tells them apart on screen.
    when (val currentState = uiState.value) {

        // ── Idle / Loading ───────────────────────────────────────────────────
        is Idle, Loading -> {

            item { LoadingItem() }
        }

        // ── Error ────────────────────────────────────────────────────────────
        is ErrorResult -> {
            item { ModelListItemSlot(currentState) }
        }

        // ── Content ──────────────────────────────────────────────────────────
        is ItemsSuccess -> {
            val list = currentState.items
            // Uses the entry's first value as the key, falling back to the index; keys must stay
            // unique across the list.
            items(
                count = list.size,
                key = { list.getOrNull(it)?.first ?: it } // Safe unique key
            ) { index ->
                ModelListItemSlot(
                    data = list,
                    expandedItems = expandedItems,
                    contentColor = contentColor,
                )
            }
        }
    }
}
