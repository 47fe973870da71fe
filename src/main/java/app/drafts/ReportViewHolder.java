/*
 * Row holder for one report. The constructor wires throttled click streams on its views to
 * ItemClickHandler instances, each with its own type code, and adds the subscriptions to the
 * adapter's shared composite. bind then fills the row from the item's Report: title, relative
 * date, word counts, preview text, up to two action items with a show-more link, premium lock
 * icons, and overflow visibility. Because holders are recycled, bind sets both states of every
 * view it conditionally shows, and it clears the action-item list before refilling it.
 */
package app.drafts;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jakewharton.rxbinding4.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.binding.ReportNoteBinding;
import app.binding.WordCountPanelBinding;
import app.callbacks.ClickListener;
import base.ActivityOwner;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.functions.Functions;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import nortero.details.main.R;
import nortero.details.main.store.entities.Report;

public final class ReportViewHolder extends BaseViewHolder {
   public final ReportAdapter adapter;
   public final ReportNoteBinding binding;

   public ReportViewHolder(ReportAdapter adapter, ReportNoteBinding binding) {
      super(binding.root);
      this.adapter = adapter;
      this.binding = binding;
      // Subscriptions go straight into the adapter's composite, so they last as long as that
      // composite, not this holder.
      CompositeDisposable disposables = adapter.disposables;
      // Every click stream is throttled to one event per 500 ms.
      ConstraintLayout clRoot = binding.clRoot;
      Observable<Unit> rootClicks = RxView.clicks(clRoot).throttleFirst(500L, TimeUnit.MILLISECONDS);
      ItemClickHandler rootHandler = new ItemClickHandler(this, adapter, 0);
      Consumer<Unit> rootConsumer = rootHandler::invoke;
      Consumer<Throwable> errorConsumer = Functions.ON_ERROR_MISSING;
      disposables.add(rootClicks.subscribe(rootConsumer, errorConsumer));
      ImageButton ibDelete = binding.ibDelete;
      Observable<Unit> deleteClicks = RxView.clicks(ibDelete).throttleFirst(500L, TimeUnit.MILLISECONDS);
      // The type codes given to ItemClickHandler are 0 for root, 5 for delete, 6 for edit, 1 for
      // more stats, 2 for frequency, 3 for PDF export and 4 for overflow.
      ItemClickHandler deleteHandler = new ItemClickHandler(this, adapter, 5);
      disposables.add(deleteClicks.subscribe(deleteHandler::invoke, errorConsumer));
      ImageButton ibEdit = binding.ibEdit;
      Observable<Unit> editClicks = RxView.clicks(ibEdit).throttleFirst(500L, TimeUnit.MILLISECONDS);
      ItemClickHandler editHandler = new ItemClickHandler(this, adapter, 6);
      disposables.add(editClicks.subscribe(editHandler::invoke, errorConsumer));
      ImageButton ibMoreStats = binding.ibMoreStats;
      Observable<Unit> moreStatsClicks = RxView.clicks(ibMoreStats).throttleFirst(500L, TimeUnit.MILLISECONDS);
      ItemClickHandler moreStatsHandler = new ItemClickHandler(this, adapter, 1);
      disposables.add(moreStatsClicks.subscribe(moreStatsHandler::invoke, errorConsumer));
      // Clicks for frequency and PDF export are taken from their containers, because bind disables
      // the image buttons inside them.
      LinearLayout llFrequencyContainer = binding.llFrequencyContainer;
      Observable<Unit> frequencyClicks = RxView.clicks(llFrequencyContainer).throttleFirst(500L, TimeUnit.MILLISECONDS);
      ItemClickHandler frequencyHandler = new ItemClickHandler(this, adapter, 2);
      disposables.add(frequencyClicks.subscribe(frequencyHandler::invoke, errorConsumer));
      LinearLayout llExportPdfContainer = binding.llExportPdfContainer;
      Observable<Unit> exportPdfClicks = RxView.clicks(llExportPdfContainer).throttleFirst(500L, TimeUnit.MILLISECONDS);
      ItemClickHandler exportPdfHandler = new ItemClickHandler(this, adapter, 3);
      disposables.add(exportPdfClicks.subscribe(exportPdfHandler::invoke, errorConsumer));
      // The overflow stream is wired only in search mode, which matches bind showing ivOverflow
      // only when searchQuery is non-null.
      if (adapter.searchQuery != null) {
         AppCompatImageView ivOverflow = binding.ivOverflow;
         Observable<Unit> overflowClicks = RxView.clicks(ivOverflow).throttleFirst(500L, TimeUnit.MILLISECONDS);
         ItemClickHandler overflowHandler = new ItemClickHandler(this, adapter, 4);
         disposables.add(overflowClicks.subscribe(overflowHandler::invoke, errorConsumer));
      }
   }

   @Override
   public final void bind(ReportOrNativeAd vo) {
      ReportAdapter adapter = this.adapter;
      ActivityOwner accessRight = adapter.proAccess;
      // bind is only reached for type-0 rows, whose items hold a report, so requireReport has one
      // to return.
      Report report = vo.requireReport();
      ReportNoteBinding binding = this.binding;
      TextView tvTitle = binding.tvTitle;
      View ibExportPdf = binding.ibExportPdf;
      View ibFrequency = binding.ibFrequency;
      ViewGroup llActionItemsList = binding.llActionItemsList;
      View cvActionItems = binding.cvActionItems;
      TextView tvShowMore = binding.tvShowMoreActionItems;
      WordCountPanelBinding wordCounts = binding.reportFolded;
      tvTitle.setText(report.getName());
      TextView tvDate = binding.tvDate;
      Number timeAdded = report.getTime_added();
      tvDate.setText(timeAdded != null
              ? DateUtils.getRelativeTimeSpanString(timeAdded.longValue(), System.currentTimeMillis(), 0L) : null);
      wordCounts.tvCharCount.setText(report.getCharacters());
      wordCounts.tvWordCount.setText(report.getWords());
      wordCounts.tvSentencesCount.setText(report.getSentences());
      wordCounts.tvParasCount.setText(report.getParagraphs());
      binding.tvNoteTextPreview.setText(report.getDataText());
      String actionItems = report.getActionItems();
      // A null, empty or whitespace-only actionItems hides the whole card.
      if (actionItems != null && !StringsKt.isBlank(actionItems)) {
         cvActionItems.setVisibility(0);
         // The text is split on "\n" and blank lines are dropped. For example, "- a\n\n• b\nc"
         // gives the three items "- a", "• b" and "c".
         Iterable lines = (Iterable) StringsKt.split(actionItems, new String[]{"\n"}, false, 0);
         ArrayList actionItemList = new ArrayList<>();
         for (Object line : lines) {
            if (!StringsKt.isBlank((String) line)) {
               actionItemList.add(line);
            }
         }

         // The row may be recycled, so the previous report's item views are removed before new
         // ones are added.
         llActionItemsList.removeAllViews();
         // Only the first two action items are shown inline.
         for (String it : (List<String>) CollectionsKt.take(actionItemList, 2)) {
            TextView itemText = new TextView(this.itemView.getContext());
            // Each item is trimmed, a leading "- " and then a leading "• " is removed, it is
            // trimmed again, and a single "• " is prepended. So "- a" shows as "• a" and "• b"
            // shows as "• b".
            itemText.setText("\u2022 " + StringsKt.trim((CharSequence) StringsKt.removePrefix(StringsKt.removePrefix(StringsKt.trim((CharSequence) it).toString(), "- "), "\u2022 ")).toString());
            itemText.setTextColor(itemText.getContext().getColor(R.color.action_items_text));
            itemText.setTextSize(14.0F);
            Context context = itemText.getContext();
            // The same spacing dimension is truncated to int and used as both top and bottom
            // padding.
            int topPadding = (int) context.getResources().getDimension(R.dimen.action_item_spacing);
            Context bottomContext = itemText.getContext();
            itemText.setPadding(0, topPadding, 0, (int) bottomContext.getResources().getDimension(R.dimen.action_item_spacing));
            llActionItemsList.addView(itemText);
         }

         // With the three items from the example, two are shown and remaining is 1, so the link
         // appears with count 1. With two or fewer items, remaining is 0 or less and the link is
         // hidden.
         int remaining = actionItemList.size() - 2;
         if (remaining > 0) {
            tvShowMore.setVisibility(0);
            tvShowMore.setText(this.itemView.getContext().getString(R.string.ai_show_more_action_items, Integer.valueOf(remaining)));
            // The listener gets the full filtered list, including the items already shown inline.
            tvShowMore.setOnClickListener(new ClickListener(11, actionItemList, adapter));
         } else {
            tvShowMore.setVisibility(8);
         }
      } else {
         cvActionItems.setVisibility(8);
      }

      // The buttons stay disabled and non-clickable so clicks reach the container subscribed in
      // the constructor. Only the lock icon depends on premium access.
      ibFrequency.setEnabled(false);
      ibFrequency.setClickable(false);
      boolean frequencyUnlocked = accessRight.isPremium();
      ImageView ivFrequencyLocked = binding.ivFrequencyLocked;
      // 8 is GONE and 0 is VISIBLE. The lock is hidden for premium users and shown otherwise.
      if (frequencyUnlocked) {
         ivFrequencyLocked.setVisibility(8);
      } else {
         ivFrequencyLocked.setVisibility(0);
      }

      ibExportPdf.setEnabled(false);
      ibExportPdf.setClickable(false);
      boolean exportUnlocked = accessRight.isPremium();
      ImageView ivExportPdfLocked = binding.ivExportPdfLocked;
      if (exportUnlocked) {
         ivExportPdfLocked.setVisibility(8);
      } else {
         ivExportPdfLocked.setVisibility(0);
      }

      String searchQuery = adapter.searchQuery;
      View ivOverflow = binding.ivOverflow;
      // Visibility is set on both paths because a recycled holder may carry the other state.
      if (searchQuery == null) {
         ivOverflow.setVisibility(8);
         return;
      }
      ivOverflow.setVisibility(0);
   }
}
