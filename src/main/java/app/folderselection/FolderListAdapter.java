/*
 * Shows FolderItem entries in a RecyclerView, with ListAdapter and FolderDiffCallback working out
 * list changes. onCreateViewHolder inflates item_folder_selection and wraps its card, check image
 * and name text in a FontItemBinding held by a FolderViewHolder. onBindViewHolder then fills that
 * binding from the item at the given position. The clicks PublishRelay belongs to the adapter,
 * which each FolderViewHolder receives, and it replays nothing to late subscribers.
 */
package app.folderselection;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.binding.FontItemBinding;

import com.jakewharton.rxrelay2.PublishRelay;

import java.util.Locale;

import nortero.details.main.R;

public final class FolderListAdapter extends ListAdapter {
    public final PublishRelay<Integer> clicks;

    public FolderListAdapter() {
        super(new FolderDiffCallback());
        this.clicks = PublishRelay.create();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FolderViewHolder folderViewHolder = (FolderViewHolder) viewHolder;
        Object item = getItem(position);
        FolderItem folderItem = (FolderItem) item;
        FontItemBinding fontItemBinding = folderViewHolder.binding;
        // The first character is upper-cased with Locale.ROOT, so the result does not depend on
        // the device language: "work" shows as "Work". An empty name is shown as is, which avoids
        // calling substring on an empty string.
        String name = folderItem.folder.getName();
        ((MaterialTextView) fontItemBinding.secondView).setText(name.isEmpty() ? name : name.substring(0, 1).toUpperCase(Locale.ROOT) + name.substring(1));
        // firstView holds the ivFolderSelected image. 0 is View.VISIBLE and 8 is View.GONE, so
        // unselected rows give up its space.
        if (folderItem.selected) {
            ((AppCompatImageView) fontItemBinding.firstView).setVisibility(0);
        } else {
            ((AppCompatImageView) fontItemBinding.firstView).setVisibility(8);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_folder_selection, viewGroup, false);
        // missingId is moved forward before each lookup, so it always names the first required
        // view that was not found, and the exception below reports that view.
        int missingId = R.id.ivFolderImage;
        // ivFolderImage is only checked for presence and is not kept in the binding.
        if (((AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.ivFolderImage)) != null) {
            missingId = R.id.ivFolderSelected;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.ivFolderSelected);
            if (appCompatImageView != null) {
                missingId = R.id.tvFolderName;
                MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.tvFolderName);
                if (materialTextView != null) {
                    // The binding maps ivFolderSelected to firstView and tvFolderName to
                    // secondView.
                    return new FolderViewHolder(this, new FontItemBinding((MaterialCardView) inflate, (View) appCompatImageView, (View) materialTextView, 4));
                }
            }
        }
        // This is reached only when a required child is absent, and the message carries that
        // child's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }
}
