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

import app.ui.callbacks.Checks;

import benefit.StringUtils;

import relays.PublishRelay;

import nortero.details.main.R;

/**
 * Lists folders and marks the selected ones. FolderDiffCallback decides which rows change when a
 * new list is submitted.
 */
public final class FolderListAdapter extends ListAdapter {
    public final PublishRelay clicks;

    public FolderListAdapter() {
        super(new FolderDiffCallback());
        this.clicks = new PublishRelay();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FolderViewHolder folderViewHolder = (FolderViewHolder) viewHolder;
        Object item = getItem(position);
        // Every item must be a FolderItem, or this cast fails.
        FolderItem folderItem = (FolderItem) item;
        FontItemBinding fontItemBinding = folderViewHolder.binding;
        ((MaterialTextView) fontItemBinding.secondaryView).setText(StringUtils.formatName(folderItem.folder.getName()));
        // primaryView holds the ivFolderSelected image. 0 is View.VISIBLE and 8 is View.GONE, so
        // unselected rows give up its space.
        if (folderItem.selected) {
            ((AppCompatImageView) fontItemBinding.primaryView).setVisibility(0);
        } else {
            ((AppCompatImageView) fontItemBinding.primaryView).setVisibility(8);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_folder_selection, viewGroup, false);
        // missingId is moved forward before each lookup, so the failure names the first view not
        // found.
        int missingId = R.id.ivFolderImage;
        // ivFolderImage is only checked for presence and is not kept in the binding.
        if (((AppCompatImageView) ViewBindings.a(R.id.ivFolderImage, inflate)) != null) {
            missingId = R.id.ivFolderSelected;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.a(R.id.ivFolderSelected, inflate);
            if (appCompatImageView != null) {
                missingId = R.id.tvFolderName;
                MaterialTextView materialTextView = (MaterialTextView) ViewBindings.a(R.id.tvFolderName, inflate);
                if (materialTextView != null) {
                    // The binding maps ivFolderSelected to primaryView and tvFolderName to
                    // secondaryView.
                    return new FolderViewHolder(this, new FontItemBinding((MaterialCardView) inflate, (View) appCompatImageView, (View) materialTextView, 4));
                }
            }
        }
        // Reached only when one of the three required views is absent from the inflated layout.
        Checks.fail("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
        return null;
    }
}
