/*
 * Holds one folder row's binding and uses its MaterialCardView root as the item view. It sets a
 * ClickListener on the whole card and gives that listener this holder and the adapter.
 */
package app.folderselection;

import app.binding.FontItemBinding;

import app.callbacks.ClickListener;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

public final class FolderViewHolder extends RecyclerView.ViewHolder {
    public final FontItemBinding binding;

    public FolderViewHolder(FolderListAdapter folderListAdapter, FontItemBinding fontItemBinding) {
        super((MaterialCardView) fontItemBinding.root);
        this.binding = fontItemBinding;
        itemView.setOnClickListener(new ClickListener(4, this, folderListAdapter));
    }
}
