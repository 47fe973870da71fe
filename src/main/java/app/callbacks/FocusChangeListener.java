/*
 * Reacts the first time an EditorFragment's window gains focus, in one of two ways. It pastes the
 * clipboard after hiding the keyboard, or it moves focus to the editor and toggles the keyboard.
 * The restorePending flag on the fragment makes this a one-time step. A focus loss does nothing.
 * Exceptions from the keyboard calls are swallowed on their own, so the rest of the step still
 * runs.
 */
package app.callbacks;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import app.binding.EditorBinding;
import app.editor2.EditorFragment;

/**
 * Any value of which treats the host as an EditorFragment (the ad SDK's case 0 is left out).
 */
public final class FocusChangeListener implements ViewTreeObserver.OnWindowFocusChangeListener {
    public final int which;
    public final Object host;

    @Override
    public final void onWindowFocusChanged(boolean z) {
        boolean shouldPaste;
        // There is only a default branch, so every value of which takes the EditorFragment path.
        switch (this.which) {
            default:
                EditorFragment editorFragment = (EditorFragment) this.host;
                // on the first focus gain, either paste the clipboard or focus the editor and show the keyboard
                if (z) {
                    try {
                        // restorePending is false until the block below finishes, so later focus
                        // gains skip straight to the return.
                        if (!editorFragment.restorePending) {
                            if (editorFragment.pasteOnFocus && editorFragment.getPreferences().getBoolean("clipboard_pref", false)) {
                                shouldPaste = true;
                            } else {
                                shouldPaste = false;
                            }
                            // pasteOnFocus is overwritten with the combined test. With
                            // clipboard_pref off or missing (default false), a pending paste
                            // request is dropped.
                            editorFragment.pasteOnFocus = shouldPaste;
                            if (shouldPaste) {
                                Activity activity = editorFragment.getActivity();
                                // A null activity only skips hiding the keyboard; the paste still
                                // happens.
                                if (activity != null) {
                                    EditorBinding binding = editorFragment.binding;
                                    View editText = binding.editText;
                                    try {
                                        ((InputMethodManager) activity.getSystemService("input_method"))
                                                .hideSoftInputFromWindow(editText.getWindowToken(), 0);
                                    } catch (Exception e) {
                                    }
                                }
                                editorFragment.pasteFromClipboard();
                                // Cleared after pasting so a later focus change does not paste the
                                // clipboard again.
                                editorFragment.pasteOnFocus = false;
                            } else {
                                // Focus is cleared from the root first so that the request lands
                                // on the edit text.
                                editorFragment.binding.root.clearFocus();
                                editorFragment.binding.editText.requestFocus();
                                Activity activity = editorFragment.getActivity();
                                if (activity != null) {
                                    try {
                                        ((InputMethodManager) activity.getSystemService("input_method")).toggleSoftInput(1, 0);
                                    } catch (Exception e) {
                                    }
                                }
                            }
                            // Set only when no exception escaped earlier, so a failed attempt is
                            // retried on the next focus gain.
                            editorFragment.restorePending = true;
                            return;
                        }
                    } catch (Exception e) {
                    }
                }
                return;
        }
    }

    public FocusChangeListener(Object obj, int i) {
        this.which = i;
        this.host = obj;
    }
}
