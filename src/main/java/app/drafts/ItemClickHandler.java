package app.drafts;

import android.content.Context;

import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;

import app.events.MultiTargetDispatcher;
import nortero.details.main.R;

/**
 * Click callback for a report row. The variant picks which action is sent on clickEvents. Variant
 * 4 opens the extra-options menu instead.
 */
public final class ItemClickHandler implements h9.c_2 {
    public final int variant;
    public final ReportViewHolder holder;
    public final ReportAdapter adapter;

    public ItemClickHandler(ReportViewHolder reportViewHolder, ReportAdapter reportAdapter, int i) {
        this.variant = i;
        this.holder = reportViewHolder;
        this.adapter = reportAdapter;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                ReportViewHolder reportViewHolder = this.holder;
                // A position of -1 means the holder is no longer bound to an adapter item, for
                // example while it is being removed. Such clicks are dropped.
                if (reportViewHolder.getAdapterPosition() != -1) {
                    this.adapter.clickEvents.accept(new EditClick(reportViewHolder.getAdapterPosition()));
                }
                return s8.w_2.a;
            case 1:
                ReportViewHolder reportViewHolder2 = this.holder;
                if (reportViewHolder2.getAdapterPosition() != -1) {
                    this.adapter.clickEvents.accept(new MoreStatsClick(reportViewHolder2.getAdapterPosition()));
                }
                return s8.w_2.a;
            case 2:
                ReportViewHolder reportViewHolder3 = this.holder;
                if (reportViewHolder3.getAdapterPosition() != -1) {
                    this.adapter.clickEvents.accept(new FrequencyClick(reportViewHolder3.getAdapterPosition()));
                }
                return s8.w_2.a;
            case 3:
                ReportViewHolder reportViewHolder4 = this.holder;
                if (reportViewHolder4.getAdapterPosition() != -1) {
                    this.adapter.clickEvents.accept(new ShareClick(reportViewHolder4.getAdapterPosition()));
                }
                return s8.w_2.a;
            case 4:
                ReportViewHolder reportViewHolder5 = this.holder;
                Context context = reportViewHolder5.itemView.getContext();
                // The menu is anchored to the row's extra-options button.
                PopupMenu popupMenu = new PopupMenu(context, reportViewHolder5.binding.extraOptionsButton);
                new SupportMenuInflater(context).inflate(R.menu.note_extra_optoins, popupMenu.a);
                popupMenu.d = new MultiTargetDispatcher(27, reportViewHolder5, this.adapter);
                MenuPopupHelper menuPopupHelper = popupMenu.c;
                // The popup is shown only when it is not already showing. The no-anchor path
                // passes the message along and returns null instead of unit.
                if (!menuPopupHelper.b()) {
                    if (menuPopupHelper.e == null) {
                        okio.a_2.A("MenuPopupHelper cannot be used without an anchor");
                        return null;
                    }
                    menuPopupHelper.e(0, 0, false, false);
                }
                return s8.w_2.a;
            case 5:
                ReportViewHolder reportViewHolder6 = this.holder;
                if (reportViewHolder6.getAdapterPosition() != -1) {
                    this.adapter.clickEvents.accept(new DeleteClick(reportViewHolder6.getAdapterPosition()));
                }
                return s8.w_2.a;
            default:
                ReportViewHolder reportViewHolder7 = this.holder;
                if (reportViewHolder7.getAdapterPosition() != -1) {
                    this.adapter.clickEvents.accept(new ItemTapClick(reportViewHolder7.getAdapterPosition()));
                }
                return s8.w_2.a;
        }
    }
}
