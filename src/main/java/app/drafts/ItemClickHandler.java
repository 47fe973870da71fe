/*
 * Click callback for one report row; the variant picks what it does: 0 EditClick, 1
 * MoreStatsClick, 2 FrequencyClick, 3 ExportPdfClick, 5 DeleteClick, and any other value
 * EditFullClick. Each of these pushes an action carrying the holder's current adapter position to
 * the adapter's clickEvents relay. Variant 4 instead opens the row's overflow popup menu, and that
 * menu's item clicks go to a MultiTargetDispatcher built with the same holder and adapter.
 */
package app.drafts;

import android.content.Context;

import androidx.appcompat.widget.PopupMenu;

import app.events.MultiTargetDispatcher;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import nortero.details.main.R;

public final class ItemClickHandler implements Function1 {
    /**
     * Chosen once at construction; one handler instance serves a single control of the row.
     */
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
                // getAdapterPosition is -1 (RecyclerView.NO_POSITION) while the holder has no
                // position, for example during a removal; skipping avoids sending an event for a
                // row that is gone.
                if (reportViewHolder.getAdapterPosition() != -1) {
                    this.adapter.clickEvents.accept(new EditClick(reportViewHolder.getAdapterPosition()));
                }
                return Unit.INSTANCE;
            case 1:
                ReportViewHolder reportViewHolder2 = this.holder;
                if (reportViewHolder2.getAdapterPosition() != -1) {
                    this.adapter.clickEvents.accept(new MoreStatsClick(reportViewHolder2.getAdapterPosition()));
                }
                return Unit.INSTANCE;
            case 2:
                ReportViewHolder reportViewHolder3 = this.holder;
                if (reportViewHolder3.getAdapterPosition() != -1) {
                    this.adapter.clickEvents.accept(new FrequencyClick(reportViewHolder3.getAdapterPosition()));
                }
                return Unit.INSTANCE;
            case 3:
                ReportViewHolder reportViewHolder4 = this.holder;
                if (reportViewHolder4.getAdapterPosition() != -1) {
                    this.adapter.clickEvents.accept(new ExportPdfClick(reportViewHolder4.getAdapterPosition()));
                }
                return Unit.INSTANCE;
            case 4:
                ReportViewHolder reportViewHolder5 = this.holder;
                Context context = reportViewHolder5.itemView.getContext();
                // The menu is anchored to the overflow icon in the row binding, so it opens beside
                // that icon.
                PopupMenu popupMenu = new PopupMenu(context, reportViewHolder5.binding.ivOverflow);
                popupMenu.inflate(R.menu.note_extra_optoins);
                // This branch makes no position check; the holder and adapter are handed to the
                // dispatcher as they are.
                popupMenu.setOnMenuItemClickListener(new MultiTargetDispatcher(27, reportViewHolder5, this.adapter));
                popupMenu.show();
                return Unit.INSTANCE;
            case 5:
                ReportViewHolder reportViewHolder6 = this.holder;
                if (reportViewHolder6.getAdapterPosition() != -1) {
                    this.adapter.clickEvents.accept(new DeleteClick(reportViewHolder6.getAdapterPosition()));
                }
                return Unit.INSTANCE;
            default:
                ReportViewHolder reportViewHolder7 = this.holder;
                if (reportViewHolder7.getAdapterPosition() != -1) {
                    this.adapter.clickEvents.accept(new EditFullClick(reportViewHolder7.getAdapterPosition()));
                }
                return Unit.INSTANCE;
        }
    }
}
