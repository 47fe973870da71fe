package app.callbacks;

import app.binding.EditorBinding;
import app.editor2.EditorFragment;

/**
 * Runs one index-taking action chosen by mode. Only the app's case is kept (the ad SDK and
 * library cases 0 to 8 are left out): target is an EditorFragment whose cursor moves to index.
 */
public final class IndexedActionRunnable implements Runnable {
    public final int mode;
    public final Object target;
    public final int index;

    @Override
    public final void run() {
        switch (this.mode) {
            default:
                EditorBinding binding = ((EditorFragment) this.target).binding;
                binding.editText.setSelection(this.index);
                return;
        }
    }

    /**
     * Argument order is index, mode, target, which differs from the field order.
     */
    public IndexedActionRunnable(int i, int i2, Object obj) {
        this.mode = i2;
        this.target = obj;
        this.index = i;
    }
}
