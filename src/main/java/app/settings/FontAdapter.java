/*
 * RecyclerView adapter that shows a fixed array of fonts as preview buttons, each drawn in its own
 * typeface, and outlines the one held in selectedFont. Holders are built in onCreateViewHolder
 * from the inflated item layout and keep a back reference to this adapter. onBindViewHolder reads
 * the fonts array and selectedFont through that reference. Clicks reach subscribers through the
 * clicks relay, which the holders feed.
 */
package app.settings;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import com.jakewharton.rxrelay2.PublishRelay;

import java.util.Objects;

import app.binding.FontItemBinding;
import io.reactivex.disposables.CompositeDisposable;

import nortero.details.main.R;

public final class FontAdapter extends RecyclerView.Adapter<FontViewHolder> {
    public final FontItem[] fonts;
    /**
     * Emits the FontItem of each clicked row; as a PublishRelay, it delivers only to subscribers
     * present at the time of the click.
     */
    public final PublishRelay<FontItem> clicks = PublishRelay.create();
    /**
     * Matched by identity in onBindViewHolder, so only the same instance as an entry of fonts gets
     * the outline.
     */
    public FontItem selectedFont;
    public final CompositeDisposable owner;

    public FontAdapter(FontItem[] fonts2, FontItem selectedFont2, CompositeDisposable owner2) {
        Objects.requireNonNull(fonts2);
        Objects.requireNonNull(selectedFont2);
        Objects.requireNonNull(owner2);
        this.fonts = fonts2;
        this.owner = owner2;
        this.selectedFont = selectedFont2;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public FontViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Objects.requireNonNull(parent);
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_font, parent, false);
        // Holds the ID of the lookup in progress, so the exception below can name the view that
        // was not found; it moves to the name view before the second lookup.
        int missingId = R.id.mbFontPreviewBorder;
        MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(view, R.id.mbFontPreviewBorder);
        if (button != null) {
            missingId = R.id.tvFontName;
            TextView fontName = (TextView) ViewBindings.findChildViewById(view, R.id.tvFontName);
            if (fontName != null) {
                return new FontViewHolder(this, new FontItemBinding((ConstraintLayout) view, button, fontName, 5));
            }
        }
        // Reached when either the border button or the name text is missing from the inflated
        // layout.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(FontViewHolder holder, int position) {
        Objects.requireNonNull(holder);
        // Positions run from 0 to fonts.length - 1, as set by getItemCount.
        FontItem font = this.fonts[position];
        Objects.requireNonNull(font);
        ((TextView) holder.binding.secondView).setVisibility(View.GONE);
        // The selected row gets a 1dp stroke in pixels (unit 1 is dip), truncated by the cast: at
        // density 2.0 it becomes 2 px. Other rows get 0 explicitly, because a recycled holder may
        // still carry the outline from an earlier bind.
        if (holder.adapter.selectedFont == font) {
            ((MaterialButton) holder.binding.firstView).setStrokeWidth((int) TypedValue.applyDimension(1, 1.0f, Resources.getSystem().getDisplayMetrics()));
        } else {
            ((MaterialButton) holder.binding.firstView).setStrokeWidth(0);
        }
        ((MaterialButton) holder.binding.firstView).setText(font.name);
        ((MaterialButton) holder.binding.firstView).setTypeface(ResourcesCompat.getFont(holder.itemView.getContext(), font.fontRes));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        // The list size follows the array, so it stays fixed for the life of the adapter.
        return this.fonts.length;
    }
}
