/*
 * Tracks one collector's position in a ToggleDownloadAction buffer; a negative index marks the
 * slot as free.
 */
package flow.sharing;

import continuation.Continuation;
import coroutines.EventHandler;
import slots.Slot;
import slots.SlotOwner;

public final class SharedFlowSlot extends Slot {
    public long index;
    public EventHandler waiter;

    @Override
    public final boolean tryAllocate(SlotOwner owner) {
        ToggleDownloadAction sharedFlowImpl = (ToggleDownloadAction) owner;
        // An index of zero or more means the slot is already taken, so allocation fails.
        if (this.index >= 0) {
            return false;
        }
        long next = sharedFlowImpl.nextIndex;
        // Keeps the owner's minIndex no higher than any allocated index: with nextIndex 7 and
        // minIndex 9, minIndex drops to 7.
        if (next < sharedFlowImpl.minIndex) {
            sharedFlowImpl.minIndex = next;
        }
        this.index = next;
        return true;
    }

    @Override
    public final Continuation[] takeCollectors(SlotOwner owner) {
        ToggleDownloadAction sharedFlowImpl = (ToggleDownloadAction) owner;
        long index = this.index;
        this.index = -1;
        this.waiter = null;
        return sharedFlowImpl.collectAt(index);
    }
}
