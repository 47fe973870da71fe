/*
 * Click action that toggles one string in a shared snapshot list, removing it if present and
 * adding it otherwise. Example: [a] becomes [] and then [a] again. If the value appears twice, one
 * call removes only the first occurrence.
 */
package ai.review.ui;

import androidx.compose.runtime.snapshots.SnapshotStateList;

public final class ToggleSelectionAction implements h9.a_2 {
    public final SnapshotStateList selectedItems;
    public final String item;

    public ToggleSelectionAction(SnapshotStateList selectedItems, String item) {
        this.selectedItems = selectedItems;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        SnapshotStateList selected = selectedItems;
        String item = this.item;
        if (selected.contains(item)) {
            selected.remove(item);
        } else {
            selected.add(item);
        }

        return s8.w_2.a;
    }
}
