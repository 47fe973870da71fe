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

import java.util.ArrayList;
import java.util.List;

import app.binding.ReportNoteBinding;
import app.binding.WordCountBinding;
import app.util.predicates.StringUtils;
import base.ActivityOwner;
import collections.CollectionUtils;
import defaults.DefaultCallbacks;
import disposables.DisposableBag;
import extensions.ViewUtils;
import functions.IndexedFunction;
import helpers.IndexedClickListener;
import stream.EventStream;
import streams.ClickObservable;
import nortero.details.main.R;
import nortero.details.main.store.entities.Report;

/**
 * Card holder for a report row. Click subscriptions are made once per holder in the constructor,
 * not on each bind. They stay in the adapter's bag until that bag is disposed.
 */
public final class ReportViewHolder extends BaseViewHolder {
   public final ReportAdapter adapter;
   public final ReportNoteBinding binding;

   public ReportViewHolder(ReportAdapter adapter, ReportNoteBinding binding) {
      super(binding.root);
      this.adapter = adapter;
      this.binding = binding;
      DisposableBag disposables = adapter.lifecycleOwner;
      // Every click stream is throttled to one event per 500 ms.
      ConstraintLayout clRoot = binding.clRoot;
      // The third argument picks what the handler does. Each view gets its own code, so a new
      // button needs a new code rather than a reused one.
      EventStream rootClicks = new ClickObservable(clRoot).throttleFirst(500L);
      ReportClickHandler rootHandler = new ReportClickHandler(this, adapter, 0);
      ActionConsumer rootConsumer = new ActionConsumer(21, rootHandler);
      IndexedFunction errorConsumer = DefaultCallbacks.ERROR_CONSUMER;
      ViewUtils.bindTo(disposables, rootClicks.subscribe(rootConsumer, errorConsumer));
      ImageButton ibDelete = binding.ibDelete;
      EventStream deleteClicks = new ClickObservable(ibDelete).throttleFirst(500L);
      ReportClickHandler deleteHandler = new ReportClickHandler(this, adapter, 5);
      ViewUtils.bindTo(disposables, deleteClicks.subscribe(new ActionConsumer(22, deleteHandler), errorConsumer));
      ImageButton ibEdit = binding.ibEdit;
      EventStream editClicks = new ClickObservable(ibEdit).throttleFirst(500L);
      ReportClickHandler editHandler = new ReportClickHandler(this, adapter, 6);
      ViewUtils.bindTo(disposables, editClicks.subscribe(new ActionConsumer(23, editHandler), errorConsumer));
      ImageButton ibMoreStats = binding.ibMoreStats;
      EventStream moreStatsClicks = new ClickObservable(ibMoreStats).throttleFirst(500L);
      ReportClickHandler moreStatsHandler = new ReportClickHandler(this, adapter, 1);
      ViewUtils.bindTo(disposables, moreStatsClicks.subscribe(new ActionConsumer(17, moreStatsHandler), errorConsumer));
      LinearLayout llFrequencyContainer = binding.llFrequencyContainer;
      EventStream frequencyClicks = new ClickObservable(llFrequencyContainer).throttleFirst(500L);
      ReportClickHandler frequencyHandler = new ReportClickHandler(this, adapter, 2);
      ViewUtils.bindTo(disposables, frequencyClicks.subscribe(new ActionConsumer(18, frequencyHandler), errorConsumer));
      LinearLayout llExportPdfContainer = binding.llExportPdfContainer;
      EventStream exportPdfClicks = new ClickObservable(llExportPdfContainer).throttleFirst(500L);
      ReportClickHandler exportPdfHandler = new ReportClickHandler(this, adapter, 3);
      ViewUtils.bindTo(disposables, exportPdfClicks.subscribe(new ActionConsumer(19, exportPdfHandler), errorConsumer));
      // The adapter's searchQuery is final, so this construction-time choice always matches what
      // bind shows. The overflow icon is wired and made visible only when a query is set.
      if (adapter.searchQuery != null) {
         AppCompatImageView ivOverflow = binding.ivOverflow;
         EventStream overflowClicks = new ClickObservable(ivOverflow).throttleFirst(500L);
         ReportClickHandler overflowHandler = new ReportClickHandler(this, adapter, 4);
         ViewUtils.bindTo(disposables, overflowClicks.subscribe(new ActionConsumer(20, overflowHandler), errorConsumer));
      }
   }

   @Override
   public final void bind(ReportOrNativeAd vo) {
      ReportAdapter adapter = this.adapter;
      ActivityOwner accessRight = adapter.proAccess;
      // Only rows whose item has a report reach this holder. The adapter maps those rows to view
      // type 0.
      Report report = vo.requireReport();
      ReportNoteBinding binding = this.binding;
      TextView tvTitle = binding.tvTitle;
      View ibExportPdf = binding.ibExportPdf;
      View ibFrequency = binding.ibFrequency;
      ViewGroup llActionItemsList = binding.llActionItemsList;
      View cvActionItems = binding.cvActionItems;
      TextView tvShowMore = binding.tvShowMoreActionItems;
      WordCountBinding wordCounts = binding.reportFolded;
      tvTitle.setText(report.getName());
      TextView tvDate = binding.tvDate;
      Number timeAdded = report.getTime_added();
      // The relative text is computed against the clock at bind time and does not refresh until
      // the row is rebound. A null time clears the date.
      tvDate.setText(timeAdded != null
              ? DateUtils.getRelativeTimeSpanString(timeAdded.longValue(), System.currentTimeMillis(), 0L) : null);
      ((TextView) wordCounts.tvCharCount).setText(report.getCharacters());
      ((TextView) wordCounts.tvWordCount).setText(report.getWords());
      ((TextView) wordCounts.tvSentencesCount).setText(report.getSentences());
      ((TextView) wordCounts.tvParasCount).setText(report.getParagraphs());
      binding.tvNoteTextPreview.setText(report.getDataText());
      String actionItems = report.getActionItems();
      // A null or blank value hides the whole action-items card.
      if (actionItems != null && !StringUtils.isBlank(actionItems)) {
         // 0 is View.VISIBLE and 8 is View.GONE.
         cvActionItems.setVisibility(0);
         // Blank lines are dropped after the split. For example, "- a\n\n• b\nc" gives three
         // items.
         Iterable lines = (Iterable) StringUtils.split(actionItems, new String[]{"\n"}, 0, 6);
         ArrayList actionItemList = new ArrayList<>();
         for (Object line : lines) {
            if (!StringUtils.isBlank((String) line)) {
               actionItemList.add(line);
            }
         }

         // Holders are recycled, so old item views must be removed. Otherwise the rows of a
         // previous report would pile up.
         llActionItemsList.removeAllViews();
         // Only the first two action items are shown inline.
         for (String it : (List<String>) CollectionUtils.take(actionItemList, 2)) {
            TextView itemText = new TextView(this.itemView.getContext());
            // A single "• " is always prefixed. The inner calls handle items that already start
            // with "- " or "• ".
            itemText.setText("\u2022 " + StringUtils.trim(StringUtils.replace(StringUtils.replace(StringUtils.trim(it).toString(), "- "), "\u2022 ")).toString());
            itemText.setTextColor(itemText.getContext().getColor(R.color.action_items_text));
            itemText.setTextSize(14.0F);
            Context context = itemText.getContext();
            int topPadding = (int) ViewUtils.getSpacingPx(context);
            Context bottomContext = itemText.getContext();
            itemText.setPadding(0, topPadding, 0, (int) ViewUtils.getSpacingPx(bottomContext));
            llActionItemsList.addView(itemText);
         }

         // With 5 items, 2 are shown inline and "show more" reports 3. Its listener gets the full
         // list, not just the hidden part.
         int remaining = actionItemList.size() - 2;
         if (remaining > 0) {
            tvShowMore.setVisibility(0);
            tvShowMore.setText(this.itemView.getContext().getString(R.string.ai_show_more_action_items, Integer.valueOf(remaining)));
            tvShowMore.setOnClickListener(new IndexedClickListener(11, actionItemList, adapter));
         } else {
            tvShowMore.setVisibility(8);
         }
      } else {
         cvActionItems.setVisibility(8);
      }

      // The icon buttons never take clicks. Taps go to the container layouts subscribed in the
      // constructor.
      ibFrequency.setEnabled(false);
      ibFrequency.setClickable(false);
      // The pro flag only toggles the lock icon. The container click stays subscribed for every
      // user.
      boolean frequencyUnlocked = accessRight.isPro();
      ImageView ivFrequencyLocked = binding.ivFrequencyLocked;
      if (frequencyUnlocked) {
         ivFrequencyLocked.setVisibility(8);
      } else {
         ivFrequencyLocked.setVisibility(0);
      }

      ibExportPdf.setEnabled(false);
      ibExportPdf.setClickable(false);
      boolean exportUnlocked = accessRight.isPro();
      ImageView ivExportPdfLocked = binding.ivExportPdfLocked;
      if (exportUnlocked) {
         ivExportPdfLocked.setVisibility(8);
      } else {
         ivExportPdfLocked.setVisibility(0);
      }

      // Visibility is set in both branches because a recycled row may keep the previous state.
      String searchQuery = adapter.searchQuery;
      View ivOverflow = binding.ivOverflow;
      if (searchQuery == null) {
         ivOverflow.setVisibility(8);
         return;
      }
      ivOverflow.setVisibility(0);
   }
}
