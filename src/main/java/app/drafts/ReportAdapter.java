package app.drafts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import app.binding.ReportNoteBinding;
import app.binding.WordCountBinding;
import base.ActivityOwner;
import disposables.DisposableBag;
import errors.Failures;
import relay.ActionSubject;
import nortero.details.main.R;

/**
 * Items are ReportOrNativeAd values. View type 0 is a report card, and any other type gets a
 * native ad holder.
 */
public final class ReportAdapter extends ListAdapter {
   public final DisposableBag lifecycleOwner;
   public final ActivityOwner proAccess;
   /**
    * Because this is final, changing the query needs a new adapter. Holders read it to decide
    * whether the overflow menu exists.
    */
   public final String searchQuery;
   /**
    * Created per adapter, so each adapter instance has its own click stream.
    */
   public final ActionSubject clickEvents;

   public ReportAdapter(DisposableBag lifecycleOwner, ActivityOwner proAccess, String searchQuery) {
      super(new ReportDiffCallback());
      this.lifecycleOwner = lifecycleOwner;
      this.proAccess = proAccess;
      this.searchQuery = searchQuery;
      this.clickEvents = new ActionSubject();
   }

   @Override
   public final int getItemViewType(int position) {
      // Every list item must be a ReportOrNativeAd, or this cast throws.
      if (((ReportOrNativeAd)this.getItem(position)).hasReport()) {
         return 0;
      }
      return 1;
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // Every holder this adapter creates is used through BaseViewHolder.bind.
      BaseViewHolder viewHolder = (BaseViewHolder)holder;
      Object vo = this.getItem(position);
      viewHolder.bind((ReportOrNativeAd)vo);
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // Inflating from the parent's context keeps the list's theme on the item views.
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      if (viewType == 0) {
         // attachToRoot is false because RecyclerView attaches item views itself.
         View view = inflater.inflate(R.layout.item_note, parent, false);
         // missingId always holds the id of the lookup in progress. When one returns null, the
         // failure names the first missing view in this order.
         int missingId = R.id.clRoot;
         ConstraintLayout clRoot = (ConstraintLayout) ViewBindings.a(R.id.clRoot, view);
         if (clRoot != null) {
            missingId = R.id.cvActionItems;
            MaterialCardView cvActionItems = (MaterialCardView) ViewBindings.a(R.id.cvActionItems, view);
            if (cvActionItems != null) {
               missingId = R.id.ibDelete;
               ImageButton ibDelete = (ImageButton) ViewBindings.a(R.id.ibDelete, view);
               if (ibDelete != null) {
                  missingId = R.id.ibEdit;
                  ImageButton ibEdit = (ImageButton) ViewBindings.a(R.id.ibEdit, view);
                  if (ibEdit != null) {
                     missingId = R.id.ibExportPdf;
                     ImageButton ibExportPdf = (ImageButton) ViewBindings.a(R.id.ibExportPdf, view);
                     if (ibExportPdf != null) {
                        missingId = R.id.ibFrequency;
                        ImageButton ibFrequency = (ImageButton) ViewBindings.a(R.id.ibFrequency, view);
                        if (ibFrequency != null) {
                           missingId = R.id.ibMoreStats;
                           ImageButton ibMoreStats = (ImageButton) ViewBindings.a(R.id.ibMoreStats, view);
                           if (ibMoreStats != null) {
                              missingId = R.id.ivExportPdfLocked;
                              ImageView ivExportPdfLocked = (ImageView) ViewBindings.a(R.id.ivExportPdfLocked, view);
                              if (ivExportPdfLocked != null) {
                                 missingId = R.id.ivFrequencyLocked;
                                 ImageView ivFrequencyLocked = (ImageView) ViewBindings.a(R.id.ivFrequencyLocked, view);
                                 if (ivFrequencyLocked != null) {
                                    missingId = R.id.ivOverflow;
                                    AppCompatImageView ivOverflow = (AppCompatImageView) ViewBindings.a(R.id.ivOverflow,
                                            view);
                                    if (ivOverflow != null) {
                                       missingId = R.id.llActionItemsList;
                                       LinearLayout llActionItemsList = (LinearLayout) ViewBindings.a(R.id.llActionItemsList,
                                               view);
                                       if (llActionItemsList != null) {
                                          missingId = R.id.llExportPdfContainer;
                                          LinearLayout llExportPdfContainer = (LinearLayout) ViewBindings.a(R.id.llExportPdfContainer,
                                                  view);
                                          if (llExportPdfContainer != null) {
                                             missingId = R.id.llFrequencyContainer;
                                             LinearLayout llFrequencyContainer = (LinearLayout) ViewBindings.a(R.id.llFrequencyContainer,
                                                     view);
                                             if (llFrequencyContainer != null) {
                                                missingId = R.id.reportFolded;
                                                // reportFolded is an included layout, so it gets its
                                                // own binding.
                                                View reportFoldedView = ViewBindings.a(R.id.reportFolded, view);
                                                if (reportFoldedView != null) {
                                                   WordCountBinding reportFolded = WordCountBinding.bind(reportFoldedView);
                                                   // The root of item_note must be a MaterialCardView,
                                                   // or this cast throws.
                                                   MaterialCardView root = (MaterialCardView) view;
                                                   missingId = R.id.separator1;
                                                   View separator1 = ViewBindings.a(R.id.separator1, view);
                                                   if (separator1 != null) {
                                                      missingId = R.id.separator2;
                                                      View separator2 = ViewBindings.a(R.id.separator2,
                                                              view);
                                                      if (separator2 != null) {
                                                         missingId = R.id.tvDate;
                                                         TextView tvDate = (TextView) ViewBindings.a(R.id.tvDate,
                                                                 view);
                                                         if (tvDate != null) {
                                                            missingId = R.id.tvNoteTextPreview;
                                                            TextView tvNoteTextPreview = (TextView) ViewBindings.a(R.id.tvNoteTextPreview,
                                                                    view);
                                                            if (tvNoteTextPreview != null) {
                                                               missingId = R.id.tvShowMoreActionItems;
                                                               TextView tvShowMoreActionItems = (TextView) ViewBindings.a(R.id.tvShowMoreActionItems,
                                                                       view);
                                                               if (tvShowMoreActionItems != null) {
                                                                  missingId = R.id.tvTitle;
                                                                  AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.a(R.id.tvTitle,
                                                                          view);
                                                                  if (tvTitle != null) {
                                                                     ReportNoteBinding binding = new ReportNoteBinding(clRoot, cvActionItems, ibDelete,
                                                                             ibEdit, ibExportPdf, ibFrequency, ibMoreStats,
                                                                             ivExportPdfLocked, ivFrequencyLocked, ivOverflow, llActionItemsList, llExportPdfContainer,
                                                                             llFrequencyContainer, reportFolded, root, separator1, separator2, tvDate,
                                                                             tvNoteTextPreview, tvShowMoreActionItems, tvTitle);
                                                                     return new ReportViewHolder(this, binding);
                                                                  }
                                                               }
                                                            }
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
         // Reached only when some lookup returned null. The message carries that id's resource
         // name.
         Failures.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
         return null;
      }
      // Any view type other than 0 gets the ad layout. There is no explicit check for 1.
      com.google.android.gms.internal.measurement.q0_2 adBinding = com.google.android.gms.internal.measurement.q0_2.u(inflater,
              parent);
      return new NativeAdViewHolder(adBinding);
   }
}
