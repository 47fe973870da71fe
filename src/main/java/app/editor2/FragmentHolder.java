package app.editor2;

import com.google.android.material.snackbar.Snackbar;

/**
 * The paste offer's Snackbar callback.
 * Only holds the fragment reference; it adds no behaviour.
 */
public final class FragmentHolder extends Snackbar.Callback {
    public final EditorFragment fragment;

    public FragmentHolder(EditorFragment editorFragment) {
        this.fragment = editorFragment;
    }
}
