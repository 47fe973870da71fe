package app.settings;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.binding.FontItemBinding;

/**
 * Each holder listens to its button once, at creation, not on every bind.
 */
public final class FontViewHolder extends RecyclerView.ViewHolder {
    public final FontAdapter adapter;
    public final FontItemBinding binding;

    /**
     * The click listener is set here, so a recycled holder keeps its one listener across binds.
     */
    public FontViewHolder(final FontAdapter fontAdapter, FontItemBinding binding) {
        // The binding's root must be a ConstraintLayout, or this cast throws.
        super((ConstraintLayout) binding.root);
        this.adapter = fontAdapter;
        this.binding = binding;
        // A click on the preview button sends the row's font to the adapter's click relay.
        ((MaterialButton) this.binding.firstView).setOnClickListener(v -> this.adapter.clicks.accept(this.adapter.fonts[getAdapterPosition()]));
    }
}
