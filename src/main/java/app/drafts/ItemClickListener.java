/*
 * Turns one click on a draft row into work for the list model. Each instance is created with a
 * type code that picks the branch in invoke. Codes 0 to 2 read the row's Draft from itemView's tag
 * and push an edit-full, delete or edit action into the model's actions relay. Any other code
 * selects the row by its adapter position.
 */
package app.drafts;

import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxrelay2.PublishRelay;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import nortero.details.main.store.entities.Draft;

public final class ItemClickListener implements Function1<Object, Object> {
   // Selects which of the row's buttons this listener serves.
   public final int type;
   public final DraftViewHolder holder;
   public final DraftListViewModel adapter;

   public ItemClickListener(DraftViewHolder holder, DraftListViewModel adapter, int type) {
      this.type = type;
      this.holder = holder;
      this.adapter = adapter;
   }

   @Override
   public final Object invoke(Object it) {
      int type = this.type;
      switch (type) {
         case 0:
            {
               RecyclerView.ViewHolder holder = this.holder;
               // -1 is RecyclerView's NO_POSITION, which a holder has while it is being removed or
               // before layout. Clicks in that state are dropped.
               if (holder.getAdapterPosition() != -1) {
                  PublishRelay<DraftAction> actions = this.adapter.actions;
                  Object tag = holder.itemView.getTag();
                  // The tag must hold this row's Draft. Any other non-null type makes this cast
                  // throw, and a null tag is passed on as a null draft.
                  Draft draft = (Draft) tag;
                  // PublishRelay delivers only to current subscribers, so an action is lost if
                  // nothing is subscribed yet.
                  actions.accept(new DraftEditFullAction(draft));
               }
               return Unit.INSTANCE;
            }
         case 1:
            {
               RecyclerView.ViewHolder holder = this.holder;
               if (holder.getAdapterPosition() != -1) {
                  PublishRelay<DraftAction> actions = this.adapter.actions;
                  Object tag = holder.itemView.getTag();
                  Draft draft = (Draft) tag;
                  actions.accept(new DraftDeleteAction(draft));
               }
               return Unit.INSTANCE;
            }
         case 2:
            {
               RecyclerView.ViewHolder holder = this.holder;
               if (holder.getAdapterPosition() != -1) {
                  PublishRelay<DraftAction> actions = this.adapter.actions;
                  Object tag = holder.itemView.getTag();
                  Draft draft = (Draft) tag;
                  actions.accept(new DraftEditAction(draft));
               }
               return Unit.INSTANCE;
            }
         // Code 3 and any unknown code end up here.
         default:
            {
               RecyclerView.ViewHolder holder = this.holder;
               if (holder.getAdapterPosition() != -1) {
                  // The position is read again after the check, so selectItem receives the
                  // holder's current adapter position.
                  int adapterPosition = holder.getAdapterPosition();
                  this.adapter.selectItem(adapterPosition);
               }
               return Unit.INSTANCE;
            }
      }
   }
}
