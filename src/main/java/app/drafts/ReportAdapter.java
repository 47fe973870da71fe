/*
 * List adapter for report rows, which diffs ReportOrNativeAd items with ReportDiffCallback. Items
 * that hold a report get view type 0 and a ReportViewHolder built from the item_note layout. Every
 * other item gets type 1 and an empty holder whose bind does nothing. The adapter also carries
 * shared state for its holders: the disposables their click subscriptions go into, the access
 * check that bind uses for the lock icons, the search query that switches the overflow button on,
 * and the clickEvents relay.
 */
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

import com.jakewharton.rxrelay2.PublishRelay;

import app.binding.ReportNoteBinding;
import app.binding.WordCountPanelBinding;
import base.ActivityOwner;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import nortero.details.main.R;

public final class ReportAdapter extends ListAdapter<ReportOrNativeAd, RecyclerView.ViewHolder> {
   /**
    * Each ReportViewHolder adds its click subscriptions here, so disposing this composite ends the
    * click handling of every row at once.
    */
   public final CompositeDisposable disposables;
   /**
    * ReportViewHolder.bind calls isPremium on this to decide whether the frequency and PDF export
    * lock icons are shown.
    */
   public final ActivityOwner proAccess;
   /**
    * When this is non-null, each row shows its overflow icon and subscribes to its clicks. When it
    * is null, the icon is hidden and not wired.
    */
   public final String searchQuery;
   /**
    * This relay is created per adapter. Being a PublishRelay, it replays nothing, so subscribers
    * see only events sent after they subscribe.
    */
   public final PublishRelay<ListAction> clickEvents;

   public ReportAdapter(CompositeDisposable disposables, ActivityOwner proAccess, String searchQuery) {
      super(new ReportDiffCallback());
      this.disposables = disposables;
      this.proAccess = proAccess;
      this.searchQuery = searchQuery;
      this.clickEvents = PublishRelay.create();
   }

   @Override
   public final int getItemViewType(int position) {
      // For example, an item whose hasReport() is true gets type 0 and a report row, and any other
      // item gets type 1 and the empty row.
      if (((ReportOrNativeAd)this.getItem(position)).hasReport()) {
         return 0;
      }
      return 1;
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // The cast holds for both view types, because both branches of onCreateViewHolder return a
      // BaseViewHolder.
      BaseViewHolder viewHolder = (BaseViewHolder)holder;
      Object vo = this.getItem(position);
      viewHolder.bind((ReportOrNativeAd)vo);
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      if (viewType == 0) {
         // attachToRoot is false because RecyclerView attaches the row itself. Passing the parent
         // still gives the inflated root its layout params.
         View view = inflater.inflate(R.layout.item_note, parent, false);
         // missingId is set to each ID just before that ID is looked up. If a lookup returns null,
         // the throw below names that first absent view. For example, if ibEdit is missing, the
         // message carries ibEdit's resource name.
         int missingId = R.id.clRoot;
         ConstraintLayout clRoot = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.clRoot);
         if (clRoot != null) {
            missingId = R.id.cvActionItems;
            MaterialCardView cvActionItems = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.cvActionItems);
            if (cvActionItems != null) {
               missingId = R.id.ibDelete;
               ImageButton ibDelete = (ImageButton) ViewBindings.findChildViewById(view, R.id.ibDelete);
               if (ibDelete != null) {
                  missingId = R.id.ibEdit;
                  ImageButton ibEdit = (ImageButton) ViewBindings.findChildViewById(view, R.id.ibEdit);
                  if (ibEdit != null) {
                     missingId = R.id.ibExportPdf;
                     ImageButton ibExportPdf = (ImageButton) ViewBindings.findChildViewById(view, R.id.ibExportPdf);
                     if (ibExportPdf != null) {
                        missingId = R.id.ibFrequency;
                        ImageButton ibFrequency = (ImageButton) ViewBindings.findChildViewById(view, R.id.ibFrequency);
                        if (ibFrequency != null) {
                           missingId = R.id.ibMoreStats;
                           ImageButton ibMoreStats = (ImageButton) ViewBindings.findChildViewById(view, R.id.ibMoreStats);
                           if (ibMoreStats != null) {
                              missingId = R.id.ivExportPdfLocked;
                              ImageView ivExportPdfLocked = (ImageView) ViewBindings.findChildViewById(view, R.id.ivExportPdfLocked);
                              if (ivExportPdfLocked != null) {
                                 missingId = R.id.ivFrequencyLocked;
                                 ImageView ivFrequencyLocked = (ImageView) ViewBindings.findChildViewById(view, R.id.ivFrequencyLocked);
                                 if (ivFrequencyLocked != null) {
                                    missingId = R.id.ivOverflow;
                                    AppCompatImageView ivOverflow = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ivOverflow);
                                    if (ivOverflow != null) {
                                       missingId = R.id.llActionItemsList;
                                       LinearLayout llActionItemsList = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llActionItemsList);
                                       if (llActionItemsList != null) {
                                          missingId = R.id.llExportPdfContainer;
                                          LinearLayout llExportPdfContainer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llExportPdfContainer);
                                          if (llExportPdfContainer != null) {
                                             missingId = R.id.llFrequencyContainer;
                                             LinearLayout llFrequencyContainer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llFrequencyContainer);
                                             if (llFrequencyContainer != null) {
                                                missingId = R.id.reportFolded;
                                                View reportFoldedView = ViewBindings.findChildViewById(view, R.id.reportFolded);
                                                if (reportFoldedView != null) {
                                                   // The folded report section is an included layout,
                                                   // so it gets its own sub-binding instead of a single
                                                   // view.
                                                   WordCountPanelBinding reportFolded = WordCountPanelBinding.bind(reportFoldedView);
                                                   // The inflated root itself is the card and is passed
                                                   // as the binding's root.
                                                   MaterialCardView root = (MaterialCardView) view;
                                                   missingId = R.id.separator1;
                                                   View separator1 = ViewBindings.findChildViewById(view, R.id.separator1);
                                                   if (separator1 != null) {
                                                      missingId = R.id.separator2;
                                                      View separator2 = ViewBindings.findChildViewById(view, R.id.separator2);
                                                      if (separator2 != null) {
                                                         missingId = R.id.tvDate;
                                                         TextView tvDate = (TextView) ViewBindings.findChildViewById(view, R.id.tvDate);
                                                         if (tvDate != null) {
                                                            missingId = R.id.tvNoteTextPreview;
                                                            TextView tvNoteTextPreview = (TextView) ViewBindings.findChildViewById(view, R.id.tvNoteTextPreview);
                                                            if (tvNoteTextPreview != null) {
                                                               missingId = R.id.tvShowMoreActionItems;
                                                               TextView tvShowMoreActionItems = (TextView) ViewBindings.findChildViewById(view, R.id.tvShowMoreActionItems);
                                                               if (tvShowMoreActionItems != null) {
                                                                  missingId = R.id.tvTitle;
                                                                  AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvTitle);
                                                                  if (tvTitle != null) {
                                                                     // This is reached only when all twenty looked-up
                                                                     // views exist. The binding owns them for the
                                                                     // holder's lifetime.
                                                                     ReportNoteBinding binding = new ReportNoteBinding(clRoot, cvActionItems, ibDelete,
                                                                             ibEdit, ibExportPdf, ibFrequency, ibMoreStats,
                                                                             ivExportPdfLocked, ivFrequencyLocked, ivOverflow, llActionItemsList, llExportPdfContainer,
                                                                             llFrequencyContainer, reportFolded, root, separator1, separator2, tvDate,
                                                                             tvNoteTextPreview, tvShowMoreActionItems, tvTitle);
                                                                     // The holder subscribes to its click streams in its
                                                                     // constructor, so this runs once for each created
                                                                     // row, not for each bind.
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
         // getResourceName turns the integer ID into a readable name for the message. The
         // exception also stops the adapter from getting a holder with a partial binding.
         throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
      }
      // Any view type other than 0 is an ad row. Ads are a stand-in that never loads one, so the
      // row is an empty view that takes no space.
      return new BaseViewHolder(new View(parent.getContext())) {
         @Override
         public void bind(ReportOrNativeAd reportOrNativeAd) {
         }
      };
   }
}
