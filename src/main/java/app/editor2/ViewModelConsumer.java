/*
 * An RxJava consumer for draft actions in EditorViewModel: kind 0 queues a deleted draft's id in
 * pendingItems, and any other kind copies a draft update into the view model's draft state.
 */
package app.editor2;

import io.reactivex.functions.Consumer;
import textcounter.actions.DeleteDraft;
import textcounter.actions.DraftUpdate;

public final class ViewModelConsumer implements Consumer<Object> {
    public final int kind;
    public final EditorViewModel viewModel;

    public ViewModelConsumer(EditorViewModel editorViewModel, int i) {
        this.kind = i;
        this.viewModel = editorViewModel;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                {
                    DeleteDraft deleteDraft = (DeleteDraft) obj;
                    // The primitive draft id is boxed as a Long to go into pendingItems.
                    this.viewModel.pendingItems.add(Long.valueOf(deleteDraft.draftId));
                    return;
                }
            default:
                {
                    DraftUpdate draftUpdate = (DraftUpdate) obj;
                    DraftState draftState = this.viewModel.draftState;
                    draftState.text = draftUpdate.text;
                    draftState.draftId = draftUpdate.draftId;
                    // The timestamp is the wall-clock time at which the update is received, not a
                    // time carried by the update itself.
                    draftState.lastUpdatedTime = System.currentTimeMillis();
                    return;
                }
        }
    }
}
