/*
 * Groups the views of a note card: the card itself, its inner layout, action buttons with their
 * lock icons and containers, the action item list, texts, and a nested WordCountPanelBinding for
 * the counts. There is no inflate or bind. The public constructor stores its twenty-one arguments
 * as given, and the @NonNull marks are not checked at run time, so the caller must pass every
 * view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/** Binding of item_note: a note card (ReportAdapter looks its views up). */
public final class ReportNoteBinding implements ViewBinding {
    /**
     * clRoot is the ConstraintLayout inside the card, while root, further down, is the
     * MaterialCardView that getRoot returns.
     */
    @NonNull public final ConstraintLayout clRoot;
    @NonNull public final MaterialCardView cvActionItems;
    @NonNull public final ImageButton ibDelete;
    @NonNull public final ImageButton ibEdit;
    @NonNull public final ImageButton ibExportPdf;
    @NonNull public final ImageButton ibFrequency;
    @NonNull public final ImageButton ibMoreStats;
    @NonNull public final ImageView ivExportPdfLocked;
    @NonNull public final ImageView ivFrequencyLocked;
    @NonNull public final AppCompatImageView ivOverflow;
    @NonNull public final LinearLayout llActionItemsList;
    @NonNull public final LinearLayout llExportPdfContainer;
    @NonNull public final LinearLayout llFrequencyContainer;
    /**
     * A nested binding with its own ConstraintLayout root. The count views are reached through it,
     * for example reportFolded.tvWordCount.
     */
    @NonNull public final WordCountPanelBinding reportFolded;
    @NonNull public final MaterialCardView root;
    /**
     * Both separators are typed as plain View, so any view type can be passed for them.
     */
    @NonNull public final View separator1;
    @NonNull public final View separator2;
    @NonNull public final TextView tvDate;
    @NonNull public final TextView tvNoteTextPreview;
    @NonNull public final TextView tvShowMoreActionItems;
    @NonNull public final AppCompatTextView tvTitle;

    /**
     * Parameters follow the field order, which is alphabetical by name. Arguments of the same
     * type, such as the five ImageButtons, are told apart only by position.
     */
    public ReportNoteBinding(@NonNull ConstraintLayout clRoot,
            @NonNull MaterialCardView cvActionItems,
            @NonNull ImageButton ibDelete,
            @NonNull ImageButton ibEdit,
            @NonNull ImageButton ibExportPdf,
            @NonNull ImageButton ibFrequency,
            @NonNull ImageButton ibMoreStats,
            @NonNull ImageView ivExportPdfLocked,
            @NonNull ImageView ivFrequencyLocked,
            @NonNull AppCompatImageView ivOverflow,
            @NonNull LinearLayout llActionItemsList,
            @NonNull LinearLayout llExportPdfContainer,
            @NonNull LinearLayout llFrequencyContainer,
            @NonNull WordCountPanelBinding reportFolded,
            @NonNull MaterialCardView root,
            @NonNull View separator1,
            @NonNull View separator2,
            @NonNull TextView tvDate,
            @NonNull TextView tvNoteTextPreview,
            @NonNull TextView tvShowMoreActionItems,
            @NonNull AppCompatTextView tvTitle) {
        this.clRoot = clRoot;
        this.cvActionItems = cvActionItems;
        this.ibDelete = ibDelete;
        this.ibEdit = ibEdit;
        this.ibExportPdf = ibExportPdf;
        this.ibFrequency = ibFrequency;
        this.ibMoreStats = ibMoreStats;
        this.ivExportPdfLocked = ivExportPdfLocked;
        this.ivFrequencyLocked = ivFrequencyLocked;
        this.ivOverflow = ivOverflow;
        this.llActionItemsList = llActionItemsList;
        this.llExportPdfContainer = llExportPdfContainer;
        this.llFrequencyContainer = llFrequencyContainer;
        this.reportFolded = reportFolded;
        this.root = root;
        this.separator1 = separator1;
        this.separator2 = separator2;
        this.tvDate = tvDate;
        this.tvNoteTextPreview = tvNoteTextPreview;
        this.tvShowMoreActionItems = tvShowMoreActionItems;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        // Returns the card, not clRoot.
        return root;
    }
}
