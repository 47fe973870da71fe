/*
 * An Outcome that carries a list of items; equality, hashing and text all go through that list.
 */
package ai.review.ui;

import java.util.ArrayList;

public final class ItemsSuccess extends Outcome {
    public final ArrayList items;

    public ItemsSuccess(ArrayList items) {
        this.items = items;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ItemsSuccess)) {
            return false;
        } else {
            ItemsSuccess that = (ItemsSuccess)other;
            // Lists with the same elements in the same order are equal, so a rebuilt list still
            // matches the old outcome.
            return this.items.equals(that.items);
        }
    }

    @Override
    public final int hashCode() {
        return this.items.hashCode();
    }

    @Override
    public final String toString() {
        // A list of two items a and b prints as Success(items=[a, b]).
        return "Success(items=" + this.items + ")";
    }
}
