/*
 * Turns a click on a draft history row into a DraftAction and pushes it to the owner's actions
 * relay. Kind 0 sends a DraftHistoryEditFull, kind 1 a DraftHistoryEdit and any other kind a
 * DraftHistoryDeleteAction. The row's DraftHistory is read from the item view's plain tag, and for
 * the two edit kinds the parent DraftWithHistory comes from its parent_draft tag, so those tags
 * must be set before a click arrives.
 */
package app.drafts;

import com.jakewharton.rxrelay2.PublishRelay;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import nortero.details.main.R;
import nortero.details.main.store.data.DraftWithHistory;
import nortero.details.main.store.entities.DraftHistory;

/**
 * Handles clicks on a draft history row and pushes the matching action to the owner's relay.
 */
public final class DraftActionHandler implements Function1<Object, Object> {
    public final int kind;
    public final DraftListViewModel owner;
    public final DraftViewHolder2 holder;

    public DraftActionHandler(DraftListViewModel owner, DraftViewHolder2 holder, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object p1) {
		int kind = this.kind;
		Unit p;
		// The cast only checks the argument: anything that is not a Unit throws
		// ClassCastException, and the value is not used after this.
		p = (Unit) p1;
        switch (kind) {
		case 0:
			final PublishRelay<DraftAction> relay = owner.actions;
			final DraftViewHolder2 draftViewHolder = holder;
			Object obj = draftViewHolder.itemView.getTag();
			// getClass() makes an unset tag fail here with NullPointerException instead of passing
			// null into the action.
			obj.getClass();
			DraftHistory history = (DraftHistory) obj;
			Object tag = draftViewHolder.itemView.getTag(R.id.parent_draft);
			tag.getClass();
			DraftWithHistory data = (DraftWithHistory) tag;
			DraftHistoryEditFull actionValue2 = new DraftHistoryEditFull(history, data);
			relay.accept(actionValue2);
			break;
		case 1:
			PublishRelay<DraftAction> mSubject = owner.actions;
			DraftViewHolder2 dvh2 = holder;
			
			Object tag2 = dvh2.itemView.getTag();
			tag2.getClass();
			DraftHistory history2 = (DraftHistory) tag2;
			
			Object parent = dvh2.itemView.getTag(R.id.parent_draft);
			parent.getClass();
			DraftWithHistory parentDraft = (DraftWithHistory) parent;
			
			DraftHistoryEdit editAction = new DraftHistoryEdit(history2, parentDraft);
			mSubject.accept(editAction);
			break;
		default:
			PublishRelay<DraftAction> relay2 = owner.actions;
			DraftViewHolder2 draftViewHolder2 = holder;
			Object arg = draftViewHolder2.itemView.getTag();
			arg.getClass();
			DraftHistory draftHistory = (DraftHistory) arg;
			// A delete needs only the history entry, so the parent_draft tag is not read on this
			// path.
			DraftHistoryDeleteAction actionValue = new DraftHistoryDeleteAction(draftHistory);
			relay2.accept(actionValue);
			break;
		}
		return Unit.INSTANCE;
    }
}
