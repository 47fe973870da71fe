package app.editor2;

/**
 * Only holds the fragment reference; it adds no behaviour.
 */
public final class FragmentHolder {
    public final EditorFragment fragment;

    public FragmentHolder(EditorFragment editorFragment) {
        this.fragment = editorFragment;
    }
}
