package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The views of a two-view list row: item_font (kind 5: the preview button mbFontPreviewBorder and
 * the name tvFontName) or item_folder_selection (kind 4: the mark ivFolderSelected and the name
 * tvFolderName).
 */
public final class FontItemBinding implements ViewBinding {
    @NonNull public final View root;
    @NonNull public final View firstView;
    @NonNull public final View secondView;
    public final int kind;

    public FontItemBinding(@NonNull View root, @NonNull View firstView, @NonNull View secondView, int kind) {
        this.root = root;
        this.firstView = firstView;
        this.secondView = secondView;
        this.kind = kind;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
