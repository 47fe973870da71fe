/*
 * Adds the lazy-list items for the Outcome held in uiState: one loading row for Idle and Loading,
 * one error row for ErrorResult, and one row per string for ItemsSuccess.
 */
package ai.review.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.graphics.Color

/**
 * Covers the unchecked cast of the items list to ArrayList<String> that is passed to each row.
 */
@Suppress("UNCHECKED_CAST")
fun LazyListScope.ResultListContent(
    uiState: MutableState<Outcome>,
    selectedItems: SnapshotStateList<String>,
    contentColor: Color
) {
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
            // Each row receives the whole list plus its index; ModelListItemSlot returns a
            // function that is called at once with the item scope and that index.
            val list = currentState.items
            // Uses the item as the key, falling back to the index; keys must stay
            // unique across the list.
            items(
                count = list.size,
                key = { list.getOrNull(it) ?: it } // Safe unique key
            ) { index ->
                ModelListItemSlot(
                    items = list as ArrayList<String>,
                    selectedItems = selectedItems,
                    color = contentColor,
                )(this, index)
            }
        }
    }
}
